/*
 * Shows the user's communities as cards with a name and image, and handles edit, delete and
 * opening of each one. The list is held by reference and each bind fills a row and attaches its
 * listeners. The owner's cross mark leads through a choice dialog and then a yes/no dialog to
 * delete(), which calls the API and removes the row on success. The two dialog fields are shared
 * by all rows, and delete() relies on the confirmation dialog having been created first. Tapping
 * an approved card writes the selection to preferences and hands it to the hosting
 * DashBoardActivity.
 */
package com.welrinia.bhagwan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.add_community.AddCommunityActivity;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.Community_DAO;
import com.welrinia.bhagwan.models.ResponseModel.getCommunity.GetCommunityResponseData;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.HeaderHolder> {
    /**
     * Stored as given, not copied, so the entry that delete() removes on success also disappears
     * from the caller's list.
     */
    public List<GetCommunityResponseData> getCommunityResponseDataList;
    Context context;
    /**
     * confrimDeleteDialog holds the Edit/Delete choice and deleteDeleteDialog the yes/no
     * confirmation. Each is one field shared by every row, so opening either dialog from another
     * row replaces the earlier reference.
     */
    Dialog confrimDeleteDialog, deleteDeleteDialog;
    boolean itemsChanged = false;
    private int lastPosition = -1;

    public CommunityAdapter(Context context, List<GetCommunityResponseData> getCommunityResponseDataList) {

        this.context = context;
        this.getCommunityResponseDataList = getCommunityResponseDataList;
    }

    /**
     * Sends the parent user id and community id with the API key and handles the reply
     * asynchronously; position is the list index to drop once the server reports success.
     */
    public void delete(String parent_user_id, String id, int position) {
        MyApplication myApplication = new MyApplication();
        Community_DAO deleteCommResponseDAO = new Community_DAO();
        deleteCommResponseDAO.setParent_user_id(parent_user_id);
        deleteCommResponseDAO.setCommunity_id(id);
        myApplication.getAPIInstance().deleteCommunity(Config.X_API_KEY, deleteCommResponseDAO).enqueue(new Callback<JsonObject>() {
            @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // As with Retrofit for a non-successful HTTP code, a null body falls through with
                // no toast, and the confirmation dialog stays open.
                JsonObject addComResponsesDAO = response.body();
                if (addComResponsesDAO != null) {
                    // The JSON "status" boolean alone decides between removing the row and showing
                    // the failure message.
                    boolean success = addComResponsesDAO.get("status").getAsBoolean();
                    if (success) {
                        getCommunityResponseDataList.remove(position);
                        Toast.makeText(context, "Your community deleted", Toast.LENGTH_SHORT).show();
                        // A full rebind after the removal reattaches every row's listeners with
                        // its new position. Without it, rows below the removed one would keep
                        // indexes one too high in their click handlers.
                        notifyDataSetChanged();
                        // Dismissed only on success, so after a refusal or failure the user can
                        // press Yes again or choose No.
                        deleteDeleteDialog.dismiss();
                    } else {
                        Toast.makeText(context, "Failed to delete", Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(context, "Failed to delete", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public int getItemCount() {
        return getCommunityResponseDataList.size();
    }

    @Override
    public void onBindViewHolder(final HeaderHolder holder, final int position) {
        // The title, owner mark and image are filled only when the list has entries.
        if (getCommunityResponseDataList != null && getCommunityResponseDataList.size() > 0) {
            holder.txtTitle.setText(getCommunityResponseDataList.get(position).getCommunityName());
            holder.txtTitle.setVisibility(View.VISIBLE);
            // Compares the stored "id" preference (default "none" when nothing is stored) with the
            // community's parent user id, ignoring case. For example, a stored "42" and a parent
            // id "42" show the cross mark, and any other pair hides it.
            if (SharedPreferenceManager.getInstance().readString("id", "none").equalsIgnoreCase(String.valueOf(getCommunityResponseDataList.get(position)
                    .getParentUserId()))) {
                holder.imgparentImg.setVisibility(View.VISIBLE);
            } else {
                holder.imgparentImg.setVisibility(View.GONE);

            }
            // The file name is URL-encoded before being appended to the base path, so "my pic.jpg"
            // becomes "my%20pic.jpg". The blank community drawable shows while loading and on
            // error.
            Picasso.with(context)
                    .load(Config.PIC_URL_COMMUNITY + Uri.encode(getCommunityResponseDataList.get(position).getImageUrl()))
                    .placeholder(R.drawable.community_blank)
                    .error(R.drawable.community_blank)
                    .into(holder.imgWallaper);


        }
        // Attached on every bind, even when the mark is hidden; it opens the choice dialog for
        // this row's position.
        holder.imgparentImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both steps build a fresh dialog from the same dialog_confrim_delete layout and
                // differ only in the labels and texts set afterwards.
                confrimDeleteDialog = new Dialog(context);
                confrimDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                confrimDeleteDialog.setContentView(R.layout.dialog_confrim_delete);
                // The width is widened to the screen, and a transparent window background lets the
                // layout's own shape show.
                confrimDeleteDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                confrimDeleteDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                confrimDeleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                confrimDeleteDialog.show();

                Button yesButton, noButton;
                yesButton = (Button) confrimDeleteDialog.findViewById(R.id.butYes);
                noButton = (Button) confrimDeleteDialog.findViewById(R.id.butNo);
                // In this step butNo means Delete and butYes means Edit; the message is hidden, so
                // only the community name and the two choices remain.
                noButton.setText("Delete");
                yesButton.setText("Edit");
                TextView textView = (TextView) confrimDeleteDialog.findViewById(R.id.txtMsg);
                textView.setText("Select your option");
                textView.setVisibility(View.GONE);
                TextView txtDialogTitle;
                txtDialogTitle = (TextView) confrimDeleteDialog.findViewById(R.id.txtDialogTitle);
                txtDialogTitle.setText("" + getCommunityResponseDataList.get(position).getCommunityName());
                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choice dialog is closed before the confirmation opens, so the two
                        // are never shown together.
                        confrimDeleteDialog.dismiss();

                        deleteDeleteDialog = new Dialog(context);
                        deleteDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        deleteDeleteDialog.setContentView(R.layout.dialog_confrim_delete);
                        deleteDeleteDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                        deleteDeleteDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        deleteDeleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        deleteDeleteDialog.show();

                        Button yesButton, noButton;
                        yesButton = (Button) deleteDeleteDialog.findViewById(R.id.butYes);
                        noButton = (Button) deleteDeleteDialog.findViewById(R.id.butNo);
                        noButton.setText("No");
                        yesButton.setText("Yes");

                        TextView textView = (TextView) deleteDeleteDialog.findViewById(R.id.txtMsg);
                        textView.setText("Are you sure you want to delete ?");

                        TextView txtDialogTitle;
                        txtDialogTitle = (TextView) deleteDeleteDialog.findViewById(R.id.txtDialogTitle);
                        txtDialogTitle.setText("" + getCommunityResponseDataList.get(position).getCommunityName());

                        noButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteDeleteDialog.dismiss();
                            }
                        });
                        yesButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both ids are read at tap time from the list using the position
                                // captured when the row was bound.
                                String parent_id = getCommunityResponseDataList.get(position).getParentUserId();
                                delete(parent_id, getCommunityResponseDataList.get(position).getId(), position);
                            }
                        });

                    }
                });
                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Edit closes the choice dialog and starts AddCommunityActivity with
                        // "comm" set to "ad", plus the community's name, id, short info and long
                        // info as extras.
                        confrimDeleteDialog.dismiss();
                        Intent intent = new Intent(context, AddCommunityActivity.class);
                        intent.putExtra("comm", "ad");
                        intent.putExtra("name", getCommunityResponseDataList.get(position).getCommunityName());
                        intent.putExtra("id", getCommunityResponseDataList.get(position).getId());
                        intent.putExtra("short_info", getCommunityResponseDataList.get(position).getShortInfo());
                        intent.putExtra("long_info", getCommunityResponseDataList.get(position).getLongInfo());
                        context.startActivity(intent);

                    }
                });
            }
        });


        // action "2" opens the community; any other value is still awaiting approval
        if (getCommunityResponseDataList.get(position).getAction().equalsIgnoreCase("2")) {
            // When approved, the pending overlay is hidden and a tap opens the community.
            holder.mLayPending.setVisibility(View.GONE);
            holder.imgWallaper.setClickable(true);
            holder.imgWallaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection goes into preferences ("maintaince", name, parent id under two
                    // keys, community id) before openCommunityDetails runs, since that call
                    // receives only the name. The casts require the adapter's context to be a
                    // DashBoardActivity.
                    SharedPreferenceManager.getInstance().writeString("maintaince", "1");
                    SharedPreferenceManager.getInstance().writeString("com_name", getCommunityResponseDataList.get(position).getCommunityName());
                    SharedPreferenceManager.getInstance().writeString("commParentID_COMM", getCommunityResponseDataList.get(position).getParentUserId());
                    SharedPreferenceManager.getInstance().writeString("own_Com", getCommunityResponseDataList.get(position).getParentUserId());
                    SharedPreferenceManager.getInstance().writeString("comm_id", getCommunityResponseDataList.get(position).getId());
                    ((DashBoardActivity) context).openCommunityDetails(getCommunityResponseDataList.get(position).getCommunityName());
                    ((DashBoardActivity) context).overridePendingTransition(R.anim.left, R.anim.right);
                }
            });
        } else {
            // A pending card stays clickable so a tap can explain the wait instead of doing
            // nothing.
            holder.imgWallaper.setClickable(true);

            holder.mLayPending.setVisibility(View.VISIBLE);
            holder.imgWallaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "Your request sent to Community Admin , please wait for approval", Toast.LENGTH_SHORT).show();
                }
            });

        }

    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for correct layout params, but not attached, because
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_items_community, parent, false);
        return new HeaderHolder(itemView);
    }

    /**
     * Looks up the row's views once per inflated item so rebinding does not repeat findViewById.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        private ImageView imgWallaper;
        private TextView txtTitle;
        private ImageView imgparentImg;
        private LinearLayout mLayPending;

        private RelativeLayout relativelayout;


        public HeaderHolder(View itemView) {
            super(itemView);
            imgWallaper = (ImageView) itemView.findViewById(R.id.imgWall);
            txtTitle = (TextView) itemView.findViewById(R.id.txtImgText);
            imgparentImg = (ImageView) itemView.findViewById(R.id.txtCrossMark);
            mLayPending = (LinearLayout) itemView.findViewById(R.id.layPending);


        }
    }
}
