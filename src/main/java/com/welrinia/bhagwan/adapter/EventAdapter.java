/*
 * Shows a list of events as RecyclerView cards and handles each card's actions: attend or
 * withdraw, list attendees, open the event link or image, edit your own event, and share.
 * onBindViewHolder fills each card from the row at its position and attaches click listeners.
 * Those listeners open dialogs or start the Retrofit calls in attendEvent, removeEvent and
 * getAllPeoples, whose callbacks update the row and call notifyDataSetChanged so the card is
 * rebound. The filter swaps the shown list for a subset of the full list, and every listener
 * indexes the shown list. The user id is read from SharedPreferenceManager under the key "id".
 */
package com.welrinia.bhagwan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.add_events.AddEventActivity;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.RequestModel.evnt.RequestParticiptateEvent;
import com.welrinia.bhagwan.models.ResponseModel.GetEventPeople.GetEventPeopleResponse;
import com.welrinia.bhagwan.models.ResponseModel.GetEventPeople.GetEventPeopleResponseData;
import com.welrinia.bhagwan.models.ResponseModel.GetEvents.GetEventResponseData;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter backed by two list references: the shown list, which binding and getItemCount use, and
 * the full list, which the filter searches. Only one confirmation or attendee dialog is tracked at
 * a time, through the shared confrimDeleteDialog field.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.HeaderHolder> implements Filterable {
    boolean defaultFlag = false;
    /**
     * Rows currently displayed; publishResults replaces this reference, so it may be a filtered
     * subset of getEventResponseDataListNew.
     */
    private List<GetEventResponseData> getEventResponseDataList;
    /**
     * Unfiltered source list searched by the filter; an empty query restores it as the shown list.
     */
    private List<GetEventResponseData> getEventResponseDataListNew;
    Context context;
    String eventName;
    String eventAddress;
    String fromDate;
    String toDate;
    String image;
    /**
     * Holds whichever dialog was created last, either an attend confirmation from a card or the
     * attendee list from getAllPeoples; attendEvent and removeEvent dismiss it on success, so it
     * must still be the confirmation dialog when they complete.
     */
    private Dialog confrimDeleteDialog;
    private Dialog mediaDialog;
    String websiteLink;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    int  lastAnimatedPosition = -1;

    private Integer[] img;

    /**
     * Both fields start as the same list object, so the full and shown lists are identical until a
     * filter publishes a different list; changes the caller makes to that list are seen by both.
     */
    public EventAdapter(Context context, List<GetEventResponseData> getEventResponseDataList) {
        this.context = context;
        this.getEventResponseDataList = getEventResponseDataList;
        this.getEventResponseDataListNew = getEventResponseDataList;
    }

    /**
     * Registers the logged-in user for the event, then marks the row at pos as attended. The row
     * object is shared with the full list, so the flag survives filtering. pos is an index into
     * the shown list as it was when the card was bound.
     */
    private void attendEvent(String event_id, int pos) {

        MyApplication myApplication = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(context)) {
            Utility.getSharedInstance().showProgressDialog(context);
            // Falls back to "none" when no id is stored, and that value is sent unchanged to the
            // server.
            String id = SharedPreferenceManager.getInstance().readString("id","none");
            RequestParticiptateEvent requestParticiptateEvent = new RequestParticiptateEvent();
            requestParticiptateEvent.setEventId(event_id);
            requestParticiptateEvent.setUserId(id);

            myApplication.getAPIInstance().attendEvent(Config.X_API_KEY,requestParticiptateEvent).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Retrofit gives a null body for a non-2xx response, so the progress dialog
                    // must be dismissed here before returning, or it would stay on screen.
                    JsonObject jsonObject=response.body();
                    if (jsonObject == null) {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(context, "Api issue", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The server reports success as a string, compared case-insensitively, so both
                    // "true" and "TRUE" count as success.
                    String status=jsonObject.get("status").getAsString();
                    if (status.equalsIgnoreCase("true"))
                    {
                        Toast.makeText(context, "Great your attending this event", Toast.LENGTH_SHORT).show();
                        // Setting like to "1" and rebinding switches the card text from "Will
                        // Attend" to "Attending Event"; the next tap then offers withdrawal.
                        getEventResponseDataList.get(pos).setLike("1");
                        notifyDataSetChanged();
                        Utility.getSharedInstance().dismissProgressDialog();
                        // Closes the confirmation dialog that led here; it stays open on failure,
                        // so the user can tap Yes again.
                        confrimDeleteDialog.dismiss();
                    }
                    else {
                        Utility.getSharedInstance().dismissProgressDialog();
                        // Shows the server's own message text on a reported failure.
                        Toast.makeText(context, ""+jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Toast.makeText(context, "Api issue", Toast.LENGTH_SHORT).show();
                    Utility.getSharedInstance().dismissProgressDialog();
                }
            });
        }
        else {
            Toast.makeText(context, "No internet connection ", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same request flow as attendEvent against the remove endpoint; on success the row's like flag
     * becomes "0", and the card returns to "Will Attend".
     */
    private void removeEvent(String event_id, int pos) {

        MyApplication myApplication = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(context)) {
            Utility.getSharedInstance().showProgressDialog(context);
            String id = SharedPreferenceManager.getInstance().readString("id","none");
            RequestParticiptateEvent requestParticiptateEvent = new RequestParticiptateEvent();
            requestParticiptateEvent.setEventId(event_id);
            requestParticiptateEvent.setUserId(id);

            myApplication.getAPIInstance().removeEvent(Config.X_API_KEY,requestParticiptateEvent).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject=response.body();
                    if (jsonObject == null) {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(context, "Api issue", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String status=jsonObject.get("status").getAsString();
                    if (status.equalsIgnoreCase("true"))
                    {
                        Toast.makeText(context, "Your not attending this event", Toast.LENGTH_SHORT).show();
                        // Setting the flag to "0" makes the next bind show "Will Attend" with the
                        // card's original text colors.
                        getEventResponseDataList.get(pos).setLike("0");
                        notifyDataSetChanged();
                        Utility.getSharedInstance().dismissProgressDialog();
                        confrimDeleteDialog.dismiss();
                    }
                    else {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(context, ""+jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Toast.makeText(context, "Api issue", Toast.LENGTH_SHORT).show();
                    Utility.getSharedInstance().dismissProgressDialog();
                }
            });
        }
        else {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows the event image full-screen in a dialog, loaded by Picasso from the event image base
     * URL plus the encoded image name, with one drawable used as both placeholder and error image.
     */
    private void showMediaDialog(String media_url) {

        mediaDialog = new Dialog(context, android.R.style.Theme_Dialog);
        mediaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mediaDialog.setContentView(R.layout.dialog_media);
        mediaDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        mediaDialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.blackTransnew)));
        mediaDialog.getWindow().getAttributes();
        Window window = mediaDialog.getWindow();
        // Setting both dimensions to MATCH_PARENT on the window makes the dialog cover the whole
        // screen, not only its width.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        ImageView imageView = mediaDialog.findViewById(R.id.imageViewWallImage);
        // Uri.encode escapes characters such as spaces and slashes in the stored image name, so a
        // name with a space still forms a valid URL path segment.
        Picasso.with(context).load(Config.PIC_URL_EVENT + Uri.encode(media_url))
                .placeholder(R.drawable.bg_default_album_art)
                .error(R.drawable.bg_default_album_art).into(imageView);
        mediaDialog.show();

    }

    /**
     * Fetches the users attending an event and shows them in a list dialog, but only if the parsed
     * list has at least one entry; a null or empty list, or a non-"true" status, only shows a
     * toast.
     */
    public void getAllPeoples(String event_id) {

        MyApplication myApplication = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(context)) {

            Utility.getSharedInstance().showProgressDialog(context);
            String id = SharedPreferenceManager.getInstance().readString("id", "");
            myApplication.getAPIInstance().getALluserforParticluarEvent(Config.X_API_KEY, event_id).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject == null) {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(context, "API Issue", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String status = jsonObject.get("status").getAsString();
                    if (status.equalsIgnoreCase("true")) {
                        Gson gson = new Gson();
                        // The progress dialog is dismissed before the list dialog is built, so
                        // every success path, including the empty-list toasts, clears it.
                        Utility.getSharedInstance().dismissProgressDialog();
                        // Reassigns the shared dialog field, so a later attend or remove success
                        // would dismiss this dialog, not a confirmation.
                        confrimDeleteDialog = new Dialog(context);
                        confrimDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        confrimDeleteDialog.setContentView(R.layout.dialog_show_people_list);
                        confrimDeleteDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                        confrimDeleteDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        confrimDeleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        RecyclerView recyclerView = confrimDeleteDialog.findViewById(R.id.peopleList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setItemAnimator(new DefaultItemAnimator());

                        // Gson maps the whole response object into the typed model, and the
                        // attendee rows are read from its result object.
                        GetEventPeopleResponse getEventPeopleResponse = gson.fromJson(jsonObject, GetEventPeopleResponse.class);
                        List<GetEventPeopleResponseData> getEventPeopleResponseData = getEventPeopleResponse.getResultObject();
                        GetPeopleListAdapter getPeopleListAdapter = new GetPeopleListAdapter(context, getEventPeopleResponseData);
                        recyclerView.setAdapter(getPeopleListAdapter);

                        // The adapter is attached before this check, but the dialog is only shown
                        // when there is at least one person.
                        if (getEventPeopleResponseData != null) {

                            if (getEventPeopleResponseData.size() > 0) {
                                confrimDeleteDialog.show();

                            } else {
                                Toast.makeText(context, "No people found", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(context, "No people found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any status other than "true" is reported as no people, not as an error.
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(context, "No people found", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(context, "API Issue", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(context, "No internet connection ", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Each call returns a new Filter; filtering results reach the adapter only through
     * publishResults.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            // Runs on the Filter's worker thread, so it only builds a list and must not touch the
            // adapter's shown list.
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<GetEventResponseData> shownList;
                // An empty query returns the full list itself, not a copy.
                if (charString.isEmpty()) {
                    // The shown list is replaced in publishResults, on the UI thread.
                    shownList = getEventResponseDataListNew;
                } else {
                    List<GetEventResponseData> filteredList = new ArrayList<>();
                    for (GetEventResponseData row : getEventResponseDataListNew) {
                        // Match is a case-insensitive substring test on the event name, e.g. the
                        // query "FEST" lowercases to "fest" and matches "Spring Festival"; the
                        // second test compares the raw texts.
                        if (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getName().contains(constraint)) {
                            filteredList.add(row);
                        }
                    }
                    shownList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = shownList;
                return filterResults;
            }

            // Runs on the UI thread, where swapping the shown list and rebinding is allowed; the
            // full list is left untouched.
            protected void publishResults(CharSequence constraint, FilterResults results) {
                getEventResponseDataList = (List<GetEventResponseData>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Counts the shown list, so it reflects the current filter.
     */
    public int getItemCount() {
        return this.getEventResponseDataList.size();
    }

    /**
     * Reformats a yyyy-MM-dd date as dd-MMM-yyyy, with the month as a short name in the device's
     * default locale; the result is null when the input doesn't parse.
     */
    public String setDateToTextview(String enddate) {
        String endDate = null;
        String DATE_FORMAT_1 = "yyyy-MM-dd";
        SimpleDateFormat sdf1 = new SimpleDateFormat(DATE_FORMAT_1);
        Date date1 = null;
        try {
            // SimpleDateFormat.parse reads only as much text as it needs, so trailing text after
            // the date, such as a time, is ignored instead of failing.
            date1 = sdf1.parse(enddate);
            SimpleDateFormat oneWayFormate = new SimpleDateFormat("dd-MMM-yyyy");

            endDate = oneWayFormate.format(date1);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure is only logged, so the method returns null, and the card then shows
        // "Start: null" or "End:   null".
        return endDate;

    }

    /**
     * Fills one card and rebinds every listener. position is captured when the card is bound, and
     * each listener reads the shown list at that index when clicked.
     */
    public void onBindViewHolder(final HeaderHolder holder, final int position) {
        // The card's wide image uses the same encoded-URL and placeholder scheme as
        // showMediaDialog.
        Picasso.with(context).load(Config.PIC_URL_EVENT + Uri.encode(getEventResponseDataList.get(position).getImage()))
                .placeholder(R.drawable.bg_default_album_art)
                .error(R.drawable.bg_default_album_art).into(holder.imgWallaper);
        String startDate = getEventResponseDataList.get(position).getFromDate();
        String endDate = getEventResponseDataList.get(position).getToDate();
        // Both dates pass through setDateToTextview, so a date the server sends in another format
        // shows as null.
        String from = setDateToTextview(startDate);
        String to = setDateToTextview(endDate);
        holder.mTxtStartDate.setText("Start: " + from);
        holder.mTxtEndDate.setText("End:   " + to);
        holder.txtEventName.setText("Event: " + getEventResponseDataList.get(position).getName());
        holder.mTxtEventAdd.setText("Address: " + getEventResponseDataList.get(position).getAddress());


        // An isBanned value of "1" (after trimming, case ignored) marks the event as awaiting
        // approval: the attend label becomes a disabled status and all other actions are hidden.
        if (getEventResponseDataList.get(position).getIsBanned().trim().equalsIgnoreCase("1")) {
            holder.mTxtAttend.setText("Approval Pending");
            holder.mTxtAttend.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.mTxtAttend.setEnabled(false);
            holder.viewSVertical.setVisibility(View.GONE);

            holder.imgTick.setVisibility(View.GONE);
            holder.shareLayout.setVisibility(View.GONE);
            holder.peopleLayout.setVisibility(View.GONE);
            holder.viewVertical.setVisibility(View.GONE);
            holder.attendLayout.setClickable(false);
            // With only the attend area left visible, a weight sum of 1 lets it span the whole
            // bottom bar.
            holder.bottomLayout.setWeightSum(1);
        } else {
            // Every branch sets all visibility and enabled state again because holders are
            // recycled; a card last bound as pending would otherwise keep its hidden actions. A
            // weight sum of 3 shares the bar among the three action areas.
            holder.bottomLayout.setWeightSum(3);
            holder.mTxtAttend.setEnabled(true);
            holder.viewSVertical.setVisibility(View.VISIBLE);
            holder.shareLayout.setVisibility(View.VISIBLE);
            holder.viewVertical.setVisibility(View.VISIBLE);

            holder.imgTick.setVisibility(View.VISIBLE);
            holder.peopleLayout.setVisibility(View.VISIBLE);

            holder.attendLayout.setClickable(true);
            // A like of "0" means the user is not attending; any other value takes the attending
            // branch.
            if (getEventResponseDataList.get(position).getLike().equalsIgnoreCase("0")) {
                holder.mTxtAttend.setText("Will Attend");
                // Restores the text colors captured from the layout, since a recycled holder may
                // still have a pending or attending color.
                holder.mTxtAttend.setTextColor(holder.attendTextColors);
                holder.attendLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Builds a non-cancelable confirmation dialog, so it closes only through
                        // its buttons or an API success.
                        confrimDeleteDialog = new Dialog(context);
                        confrimDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        confrimDeleteDialog.setContentView(R.layout.dialog_confrim_delete);
                        confrimDeleteDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                        confrimDeleteDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        confrimDeleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        confrimDeleteDialog.setCancelable(false);
                        final TextView txtTitle = confrimDeleteDialog.findViewById(R.id.txtDialogTitle);
                        final TextView txt_msg = confrimDeleteDialog.findViewById(R.id.txtMsg);
                        // The message is chosen from the row's like flag when tapped, not when
                        // bound, so it matches the row's current state.
                        if (getEventResponseDataList.get(position).getLike().equalsIgnoreCase("1")) {
                            txtTitle.setText("Event " + getEventResponseDataList.get(position).name);
                            txt_msg.setText("Are you sure you do not want to attend this event?");
                            confrimDeleteDialog.show();

                        } else {
                            txtTitle.setText("Event " + getEventResponseDataList.get(position).name);
                            txt_msg.setText("Are you sure you want to attend this event?");
                            confrimDeleteDialog.show();
                        }
                        // The buttons are looked up after show(), from the same content view set
                        // above.
                        Button butYes = confrimDeleteDialog.findViewById(R.id.butYes);
                        Button butNo = confrimDeleteDialog.findViewById(R.id.butNo);
                        butNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                confrimDeleteDialog.dismiss();
                            }
                        });

                        butYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Yes checks the flag again on click, so removal runs for an
                                // attended row and attendance otherwise; the API callback then
                                // dismisses the dialog.
                                if (getEventResponseDataList.get(position).getLike().equalsIgnoreCase("1")) {
                                    removeEvent(getEventResponseDataList.get(position).getId(), position);
                                } else {
                                    attendEvent(getEventResponseDataList.get(position).getId(), position);
                                }

                            }
                        });


                    }
                });


            } else {
                // Attending state: the label changes, and the listener below builds the same
                // confirmation dialog, which for a like of "1" asks to withdraw.
                holder.mTxtAttend.setText("Attending Event");
                holder.mTxtAttend.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.attendLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confrimDeleteDialog = new Dialog(context);
                        confrimDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        confrimDeleteDialog.setContentView(R.layout.dialog_confrim_delete);
                        confrimDeleteDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                        confrimDeleteDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        confrimDeleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        confrimDeleteDialog.setCancelable(false);
                        final TextView txtTitle = confrimDeleteDialog.findViewById(R.id.txtDialogTitle);
                        final TextView txt_msg = confrimDeleteDialog.findViewById(R.id.txtMsg);
                        if (getEventResponseDataList.get(position).getLike().equalsIgnoreCase("1")) {
                            txtTitle.setText("Event " + getEventResponseDataList.get(position).name);
                            txt_msg.setText("Are you sure you do not want to attend this event?");
                            confrimDeleteDialog.show();

                        } else {
                            txtTitle.setText("Event " + getEventResponseDataList.get(position).name);
                            txt_msg.setText("Are you sure you want to attend this event?");
                            confrimDeleteDialog.show();
                        }
                        Button butYes = confrimDeleteDialog.findViewById(R.id.butYes);
                        Button butNo = confrimDeleteDialog.findViewById(R.id.butNo);
                        butNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                confrimDeleteDialog.dismiss();
                            }
                        });

                        butYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getEventResponseDataList.get(position).getLike().equalsIgnoreCase("1")) {
                                    removeEvent(getEventResponseDataList.get(position).getId(), position);
                                } else {
                                    attendEvent(getEventResponseDataList.get(position).getId(), position);
                                }

                            }
                        });
                    }
                });


            }
        }

        // The attendee list is fetched fresh on every tap; nothing is cached between taps.
        holder.peopleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAllPeoples(getEventResponseDataList.get(position).getId());
            }
        });
        // Animates each card only the first time a higher position binds. After binding 0 to 5,
        // binding 3 again does not animate. The counter is never reset, so after a filter shortens
        // the list, cards bind without animation until a position passes the old maximum.
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_items);
            holder.itemView.startAnimation(animation);
            lastAnimatedPosition = position;
        }

        // The image opens the event's website when a non-empty link is stored, otherwise the image
        // itself in the full-screen dialog.
        holder.imgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // Null and "" both count as no link; a link of only spaces counts as present.
                if (getEventResponseDataList.get(position).getWebsite_link() != null  && !getEventResponseDataList.get(position).getWebsite_link().equals("")) {

                    // Fall back to the full-size image if the link cannot be opened
                    try {
                        Intent in = new Intent(Intent.ACTION_VIEW);
                        in.setData(Uri.parse(getEventResponseDataList.get(position).getWebsite_link()));
                        context.startActivity(in);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMediaDialog(getEventResponseDataList.get(position).getImage());
                    }

                }else{
                    showMediaDialog(getEventResponseDataList.get(position).getImage());
                }


            }
        });
        // The edit area is shown only on cards whose owner id equals the stored user id, compared
        // case-insensitively.
        String LoggedInUserId = SharedPreferenceManager.getInstance().readString("id", "");
        if (getEventResponseDataList.get(position).getUserId().equalsIgnoreCase(LoggedInUserId)) {
            holder.editLayout.setVisibility(View.VISIBLE);
        } else {
            holder.editLayout.setVisibility(View.GONE);
        }


        // Tapping the card body opens the editor only for the owner's own events; for others it
        // just keeps the edit area hidden.
        holder.layoutEvent.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View view) {

                // The id is read again at click time, so the check uses the current stored user,
                // not the one from binding.
                String LoggedInUserId = SharedPreferenceManager.getInstance().readString("id", "");
                if (getEventResponseDataList.get(position).getUserId().equalsIgnoreCase(LoggedInUserId)) {
                    // Before the editor starts, the event id is saved to preferences, the
                    // CLICKEDIT flag is reset to 0, and the whole row is handed over through a
                    // static field on DashBoardActivity.
                    SharedPreferenceManager.CLICKEDIT = 0;
                    String event_id = getEventResponseDataList.get(position).getId();
                    SharedPreferenceManager.getInstance().writeString("event_id", event_id);

                    eventName = getEventResponseDataList.get(position).getName();
                    eventAddress = getEventResponseDataList.get(position).getAddress();
                    fromDate = getEventResponseDataList.get(position).getFromDate();
                    toDate = getEventResponseDataList.get(position).getToDate();
                    image = getEventResponseDataList.get(position).getImage();
                    websiteLink = getEventResponseDataList.get(position).getWebsite_link();
                    // Passes the row object itself through a static field, so changes made to it
                    // elsewhere also change the row in this list.
                    DashBoardActivity.getEventResponseData = getEventResponseDataList.get(position);
                    holder.editLayout.setVisibility(View.VISIBLE);
                    Intent in = new Intent(context, AddEventActivity.class);
                    context.startActivity(in);
                } else {
                    holder.editLayout.setVisibility(View.GONE);
                }

            }
        });

        // Sharing writes the tracking type and this event's id to preferences before opening the
        // share dialog, which therefore must run after both writes.
        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View view) {

                SharedPreferenceManager.getInstance().writeString("track_type", "6");
                SharedPreferenceManager.getInstance().writeString("id_track", String.valueOf(getEventResponseDataList.get(position).getId()));
                // showCommDialog is called on a new DashBoardActivity instance created only for
                // this call, with this adapter's context passed in.
                new DashBoardActivity().showCommDialog(context);
            }
        });

    }

    /**
     * Inflates with attachToRoot false, so the parent's layout params apply while RecyclerView
     * attaches the view itself.
     */
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int view1) {

        View photoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_event_latest, parent, false);
        return new HeaderHolder(photoView);
    }


    /**
     * Caches the card's views once per inflated layout, so binding does no view lookups.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        private LinearLayout mNotificationLayout;
        private LinearLayout editLayout;
        private LinearLayout bottomLayout;
        private ImageView imgWallaper;
        private TextView txtEventName;
        private TextView mTxtAttend;
        private TextView mTxtEventAdd;
        private TextView mTxtStartDate;
        private TextView mTxtEndDate;
        private LinearLayout shareLayout;
        private LinearLayout imgLayout;
        private LinearLayout attendLayout;
        private LinearLayout peopleLayout;
        private ImageView imgTick;
        private View viewVertical;
        private View viewSVertical;
        private LinearLayout layoutEvent;
        private ColorStateList attendTextColors;


        public HeaderHolder(View itemView) {
            super(itemView);
            editLayout = (LinearLayout) itemView.findViewById(R.id.editLayout);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.bottomLayoutEvnet);
            imgWallaper = (ImageView) itemView.findViewById(R.id.imgWall);
            txtEventName = (TextView) itemView.findViewById(R.id.txtEventName);
            mTxtAttend = (TextView) itemView.findViewById(R.id.txtAttend);
            mTxtEventAdd = (TextView) itemView.findViewById(R.id.txtEventAdd);
            mTxtStartDate = (TextView) itemView.findViewById(R.id.txtEventStartDate);
            mTxtEndDate = (TextView) itemView.findViewById(R.id.txtEventEndDate);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.shareLayout);
            imgLayout = (LinearLayout) itemView.findViewById(R.id.imgLayout);
            attendLayout = (LinearLayout) itemView.findViewById(R.id.attendLayout);
            peopleLayout = (LinearLayout) itemView.findViewById(R.id.peopleLayout);
            imgTick = (ImageView) itemView.findViewById(R.id.imgTick);
            viewVertical = itemView.findViewById(R.id.viewVertical);
            viewSVertical = itemView.findViewById(R.id.viewSVertical);
            layoutEvent = (LinearLayout) itemView.findViewById(R.id.layoutEvent);
            // Keeps the layout's own text colors for the attend label, so a recycled holder can
            // get them back after a bind sets another color.
            attendTextColors = mTxtAttend.getTextColors();


        }
    }
}
