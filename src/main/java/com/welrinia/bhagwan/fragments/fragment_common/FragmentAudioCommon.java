/*
 * Shows an audio screen with three tabs inside the dashboard: one tab fills a three-column grid
 * with categories from the server, and the other two fill a single-column list with audio items
 * from a search request. onCreateView inflates the layout, binds the views, wires the listeners,
 * then picks the starting tab from the "dis" argument, which starts the first fetch. Both fetch
 * methods post their work to the UI thread, call the server through the API instance and show a
 * progress dialog. On an empty, missing or failed reply they hide the grid and show the warning
 * text instead. Tab switches also write a "drawer_type" value to shared preferences and set the
 * dashboard toolbar title.
 */
package com.welrinia.bhagwan.fragments.fragment_common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.GetAllDiscouresAdapter;
import com.welrinia.bhagwan.adapter.MenuListAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.RequestModel.SearchMedia.RequestSearchMedia;
import com.welrinia.bhagwan.models.ResponseModel.GetCategoryAll.GetResponseCategory;
import com.welrinia.bhagwan.models.ResponseModel.GetCategoryAll.GetResponseCategoryData;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.IronSource;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAudioCommon extends Fragment implements View.OnClickListener {
    private static final String ARG_KEY_NUMBER = "tab_number";
    private static final String ARG_KEY_DIS = "";
    private RecyclerView coomonGridView;
    private View myView;
    private LinearLayout mLayMainBar, mLayPost, mLayRequest, mLayMembers, mSearchLay;
    private TextView mTxtPost, mTxtRequest, mTxtMember, mTxtWarn, mTxtLang;
    private ImageView mImgLang, mImgCal;
    /**
     * Tab flags: layPost and secondColor set postSelected, layRequest sets requestSelected, and
     * layMember clears both.
     */
    boolean postSelected = false;
    boolean requestSelected = false;
    private static Context context;
    private EditText mEditSearch;
    private List<GetResponseCategoryData> getResponseCategoryData;
    /**
     * Static, so the list parsed from the last successful audio search is shared by every instance
     * of this fragment and outlives any one view.
     */
    public static ArrayList<SongDetail> mSongss = new ArrayList<>();
    /**
     * Value sent as the timeline filter by the search box, and flipped by each tap on the calendar
     * icon; starts true.
     */
    private Boolean filterVal = true;

    /**
     * Returns true only when getPackageInfo finds the package; a missing package throws
     * NameNotFoundException, which is turned into false. Needs an attached activity, since it goes
     * through getActivity().
     */
    private boolean appInstalledOrNot(String url) {
        PackageManager packageManager = getActivity().getPackageManager();
        boolean app_installed;
        try {
            packageManager.getPackageInfo(url, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Builds an ACTION_DELETE intent with a "package:" URI for the package named below, and shows
     * a confirm dialog only if that package is installed. Any exception raised while building the
     * dialog is caught and printed, so a layout or lookup failure here does not stop onCreateView.
     */
    private void deleteOLDApp() {
        try {
            String pp = "com.music.ask.osho";
            final Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri.parse("package:" + pp));
            if (appInstalledOrNot(pp)) {
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_confrim_delete);
                // The width and animation are written straight into the window's attributes before
                // the background is made transparent, so the dialog spans the screen width.
                dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                Button butYes = (Button) dialog.findViewById(R.id.butYes);
                Button butNo = (Button) dialog.findViewById(R.id.butNo);
                butYes.setText("Uninstall");
                TextView msgTxt = (TextView) dialog.findViewById(R.id.txtMsg);
                msgTxt.setText("To update,unistall the current old Ask Bhagwan app from your phone ");
                final TextView txtTitleDialog = (TextView) dialog.findViewById(R.id.txtDialogTitle);
                txtTitleDialog.setText("Uninstall");
                // Hiding "No" and turning off cancel leaves "Uninstall" as the only way to close
                // the dialog; the No listener below cannot be reached while its button stays
                // hidden.
                butNo.setVisibility(View.GONE);
                dialog.setCancelable(false);

                butNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                butYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the system uninstall screen is started.
                        dialog.dismiss();
                        startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the Members tab in its selected look (red text, primary background, the other two white
     * on dark grey), then loads the category grid.
     */
    private void firstColor() {
        mTxtRequest.setTextColor(getResources().getColor(R.color.white));
        mTxtMember.setTextColor(getResources().getColor(R.color.red_color_primary));
        mTxtPost.setTextColor(getResources().getColor(R.color.white));
        mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
        mLayMembers.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));

        getAllFilterCategory(myView);
    }

    /**
     * Swaps the grid to one column and a fresh adapter each time, replacing whatever adapter the
     * category tab had set.
     */
    private void getDiscouseData(ArrayList<SongDetail> mSongs) {
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 1);
        coomonGridView.setLayoutManager(mGridLayoutManager);
        coomonGridView.setVisibility(View.VISIBLE);

        // init adapter with the songs, then set it to the grid
        GetAllDiscouresAdapter mAdapter = new GetAllDiscouresAdapter(getActivity(), mSongs);

        coomonGridView.setAdapter(mAdapter);

    }

    /**
     * Needs mEditSearch and mImgCal already bound, because listeners are attached to them before
     * any findViewById here; onCreateView binds both before calling this method.
     */
    private void initView(View view) {
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A search is sent on each change once the text is three or more characters long.
                // Clearing the box, as the calendar tap does, triggers this callback with length
                // 0, so no extra request is made then.
                if (s.toString().length() > 2) {
                    getAllDiscoursesAudio(true, s.toString(), filterVal);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


        // Each tap clears the search, sends the current filterVal, then flips it. Starting from
        // true: the first tap shows ic_cal_new, sends true and stores false; the second tap shows
        // ic_cal, sends false and stores true again.
        mImgCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterVal) {
                    mEditSearch.setText("");
                    mImgCal.setImageResource(R.drawable.ic_cal_new);
                    getAllDiscoursesAudio(true, "", filterVal);
                    filterVal = false;
                } else {
                    mEditSearch.setText("");
                    mImgCal.setImageResource(R.drawable.ic_cal);
                    getAllDiscoursesAudio(true, "", filterVal);
                    filterVal = true;
                }

            }
        });
        view.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));
        // The grid starts with three columns; the two fetch paths later reset the column count to
        // the layout each of them needs.
        coomonGridView = (RecyclerView) view.findViewById(R.id.commonGrid);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        coomonGridView.setLayoutManager(mGridLayoutManager);

        mTxtWarn = (TextView) view.findViewById(R.id.txtWarn);
        mTxtLang = (TextView) view.findViewById(R.id.txtLang);
        mImgLang = (ImageView) view.findViewById(R.id.imgLang);

        mLayMainBar = (LinearLayout) view.findViewById(R.id.menuLayBar);
        mLayMembers = (LinearLayout) view.findViewById(R.id.layMember);
        mLayRequest = (LinearLayout) view.findViewById(R.id.layRequest);
        mLayPost = (LinearLayout) view.findViewById(R.id.layPost);
        mTxtMember = (TextView) view.findViewById(R.id.txtMembers);
        mTxtRequest = (TextView) view.findViewById(R.id.txtRequest);
        mTxtPost = (TextView) view.findViewById(R.id.txtPost);
    }

    /**
     * Stores the tab number and the "dis" text in the argument bundle, so both survive when the
     * system re-creates the fragment.
     */
    public static FragmentAudioCommon newInstance(int tabNumber, String dis) {
        FragmentAudioCommon f = new FragmentAudioCommon();
        Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, tabNumber);
        args.putString(ARG_KEY_DIS, dis);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Routes all three tab layouts to onClick(View) below. It must run after initView, which is
     * where the layouts are found.
     */
    private void onClick() {
        mLayRequest.setOnClickListener(this);
        mLayMembers.setOnClickListener(this);
        mLayPost.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.fragment_common, container, false);
        mSearchLay = (LinearLayout) myView.findViewById(R.id.searchLay);
        mEditSearch = (EditText) myView.findViewById(R.id.editSearch);
        mImgCal = (ImageView) myView.findViewById(R.id.imgCall);

        // The search layout, box and calendar icon are found first because initView attaches
        // listeners to the last two.
        initView(myView);

        Utility.getSharedInstance().showAdsFullScreen();
        onClick();
        Bundle args = getArguments();
        // With no arguments, dis falls back to an empty string. Only "dis", in any letter case,
        // opens the Post tab; every other value opens the Members tab.
        String dis = args != null ? args.getString(ARG_KEY_DIS, "") : "";
        if (dis.equalsIgnoreCase("dis")) {
            secondColor();
        } else {
            firstColor();
            SharedPreferenceManager.getInstance().writeString("drawer_type", "1");
            ((DashBoardActivity) Objects.requireNonNull(getActivity())).toolbarStatusBar(" Audio");

        }
        deleteOLDApp();
        IronSource.loadInterstitial();

        return myView;


    }


    /**
     * Builds a search request from the saved language id and the given search text and timeline
     * flag. On a reply with error 0 and a non-empty "respon" array, it parses the array into
     * SongDetail objects and shows them through getDiscouseData. If error is not 0, the views are
     * left as they were and only the progress dialog is dismissed.
     */
    public void getAllDiscoursesAudio(boolean orderBy, String title, boolean timelineFilter) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyApplication myApplication = new MyApplication();
                // The language id defaults to "1". Only "1" and "2" change the label; any other id
                // keeps the previous text but is still sent as the album id.
                String strLangId = SharedPreferenceManager.getInstance().readString("langID", "1");
                if (strLangId.equalsIgnoreCase("1")) {
                    mTxtLang.setText("English");
                } else if (strLangId.equalsIgnoreCase("2")) {
                    mTxtLang.setText("Hindi");
                }
                RequestSearchMedia requestSearchMedia = new RequestSearchMedia();
                requestSearchMedia.setAlbum_id(strLangId);
                // The limit of "10000" with offset "0" asks for the whole result in one page; the
                // list does not page further.
                requestSearchMedia.setLimit("10000");
                requestSearchMedia.setQuedisc(2);
                requestSearchMedia.setShould_orderby_name(true);
                requestSearchMedia.setSearchterm(title);
                requestSearchMedia.setTimelinefilter(timelineFilter);
                requestSearchMedia.setOffset("0");

                SharedPreferenceManager.getInstance().readString("category", "0");

                // Without a connection no request is sent and only the warning is shown, with no
                // toast, unlike the category fetch.
                if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
                    Utility.getSharedInstance().showProgressDialog(getActivity());
                    myApplication.getAPIInstance().searchAudioQA(Config.X_API_KEY, requestSearchMedia).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            JsonObject jsonObject = response.body();
                            // The dialog is dismissed before the body is checked, so every reply
                            // branch closes it, including a null body.
                            Utility.getSharedInstance().dismissProgressDialog();

                            if (jsonObject != null) {
                                int error = jsonObject.get("error").getAsInt();
                                if (error == 0) {
                                    Gson gson = new Gson();
                                    Utility.getSharedInstance().dismissProgressDialog();
                                    Type listType = new TypeToken<List<SongDetail>>() {

                                    }.getType();

                                    if (jsonObject.get("respon") != null) {
                                        JsonArray categoryArray = jsonObject.get("respon").getAsJsonArray();
                                        if (categoryArray.size() > 0) {
                                            mTxtWarn.setVisibility(View.GONE);
                                            coomonGridView.setVisibility(View.VISIBLE);
                                            // Replaces the shared static list with the new parse
                                            // result before it is handed to the adapter.
                                            mSongss = gson.fromJson(jsonObject.get("respon"), listType);
                                            getDiscouseData(mSongss);
                                        } else {
                                            mTxtWarn.setVisibility(View.VISIBLE);
                                            coomonGridView.setVisibility(View.GONE);
                                            Utility.getSharedInstance().dismissProgressDialog();
                                        }
                                    } else {
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        coomonGridView.setVisibility(View.GONE);

                                    }
                                }
                            } else {
                                mTxtWarn.setVisibility(View.VISIBLE);
                                coomonGridView.setVisibility(View.GONE);

                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            Utility.getSharedInstance().dismissProgressDialog();
                            mTxtWarn.setVisibility(View.VISIBLE);
                            coomonGridView.setVisibility(View.GONE);
                        }
                    });
                } else {
                    mTxtWarn.setVisibility(View.VISIBLE);
                    coomonGridView.setVisibility(View.GONE);
                }

            }
        });
    }


    /**
     * Loads the categories and shows them in a three-column grid with MenuListAdapter. The view
     * argument is not read. The reply is parsed whole into GetResponseCategory, and its respon
     * list is kept in getResponseCategoryData.
     */
    public void getAllFilterCategory(View view) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyApplication myApplication = new MyApplication();
                if (Utility.getSharedInstance().isConnectedToInternet(getActivity())) {
                    Utility.getSharedInstance().showProgressDialog(getActivity());
                    SharedPreferenceManager.getInstance().readString("id", "");
                    SharedPreferenceManager.getInstance().readString("category", "1");

                    myApplication.getAPIInstance().getCategoriesOSHO(Config.X_API_KEY, "60", "0").enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            JsonObject jsonObject = response.body();
                            Gson gson = new Gson();
                            Utility.getSharedInstance().dismissProgressDialog();
                            // A null body and a missing "respon" key both end in the warning
                            // state. The array is only used for its size check before the full
                            // parse.
                            if (jsonObject != null && jsonObject.get("respon") != null) {
                                JsonArray categoryArray = jsonObject.get("respon").getAsJsonArray();
                                if (categoryArray.size() > 0) {
                                    GetResponseCategory getResponseCategory = gson.fromJson(jsonObject, GetResponseCategory.class);
                                    getResponseCategoryData = getResponseCategory.getRespon();
                                    GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
                                    coomonGridView.setLayoutManager(mGridLayoutManager);
                                    // init adapter with the categories, then set it to the grid
                                    MenuListAdapter mAdapter = new MenuListAdapter((DashBoardActivity) getActivity(), getResponseCategoryData);

                                    coomonGridView.setAdapter(mAdapter);
                                    coomonGridView.setVisibility(View.VISIBLE);
                                    mTxtWarn.setVisibility(View.GONE);
                                } else {
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    coomonGridView.setVisibility(View.GONE);
                                }
                            } else {
                                mTxtWarn.setVisibility(View.VISIBLE);
                                coomonGridView.setVisibility(View.GONE);

                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            Utility.getSharedInstance().dismissProgressDialog();
                            mTxtWarn.setVisibility(View.VISIBLE);
                            coomonGridView.setVisibility(View.GONE);
                        }
                    });
                } else {
                    mTxtWarn.setVisibility(View.VISIBLE);
                    coomonGridView.setVisibility(View.GONE);
                    // The no-connection case also shows a short toast in addition to the warning
                    // text.
                    Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Opens the Post tab: sets the flags and drawer_type "3", starts an unfiltered search with an
     * empty term and timeline filter false, then gives Post the selected colours and shows the
     * language label and icon.
     */
    public void secondColor() {
        requestSelected = false;
        postSelected = true;
        SharedPreferenceManager.getInstance().writeString("drawer_type", "3");
        ((DashBoardActivity) Objects.requireNonNull(getActivity())).toolbarStatusBar(" Audio");
        // The request goes out before the colours change, but the reply is handled later on the
        // main thread, so the tab looks selected before the list arrives.
        getAllDiscoursesAudio(true, "", false);

        mTxtRequest.setTextColor(getResources().getColor(R.color.white));
        mTxtMember.setTextColor(getResources().getColor(R.color.white));
        mTxtPost.setTextColor(getResources().getColor(R.color.red_color_primary));
        mLayMembers.setBackgroundColor(getResources().getColor(R.color.darker_grey));
        mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));
        mLayPost.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mImgLang.setVisibility(View.VISIBLE);
        mTxtLang.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The three cases differ in which tab is coloured as selected and in what they load.
        // Members hides the search bar and language indicator and loads categories. Request and
        // Post show both and run the same empty search with timeline filter false, which leaves
        // filterVal and the calendar icon unchanged.
        switch (v.getId()) {
            case R.id.layMember:
                mSearchLay.setVisibility(View.GONE);
                // Members also shows a video ad and stores "aud1" under the "auidoTab" key before
                // loading the categories.
                Utility.getSharedInstance().showVideoAd(getActivity());
                SharedPreferenceManager.getInstance().writeString("drawer_type", "1");
                SharedPreferenceManager.getInstance().writeString("auidoTab", "aud1");
                ((DashBoardActivity) Objects.requireNonNull(getActivity())).toolbarStatusBar(" Audio");
                getAllFilterCategory(v);
                postSelected = false;
                requestSelected = false;
                postSelected = false;
                mTxtRequest.setTextColor(getResources().getColor(R.color.white));
                mTxtMember.setTextColor(getResources().getColor(R.color.red_color_primary));
                mTxtPost.setTextColor(getResources().getColor(R.color.white));
                mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayMembers.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mImgLang.setVisibility(View.GONE);
                mTxtLang.setVisibility(View.GONE);
                break;
            case R.id.layRequest:
                postSelected = false;
                // Request and Post write the same drawer_type "3" and send the same request; only
                // the flags and the highlighted tab tell them apart.
                requestSelected = true;
                SharedPreferenceManager.getInstance().writeString("drawer_type", "3");
                ((DashBoardActivity) Objects.requireNonNull(getActivity())).toolbarStatusBar(" Audio");
                getAllDiscoursesAudio(true, "", false);
                mSearchLay.setVisibility(View.VISIBLE);
                mTxtRequest.setTextColor(getResources().getColor(R.color.red_color_primary));
                mTxtMember.setTextColor(getResources().getColor(R.color.white));
                mTxtPost.setTextColor(getResources().getColor(R.color.white));
                mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayMembers.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayRequest.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                mImgLang.setVisibility(View.VISIBLE);
                mTxtLang.setVisibility(View.VISIBLE);
                break;
            case R.id.layPost:
                mSearchLay.setVisibility(View.VISIBLE);
                SharedPreferenceManager.getInstance().writeString("drawer_type", "3");
                ((DashBoardActivity) Objects.requireNonNull(getActivity())).toolbarStatusBar(" Audio");
                getAllDiscoursesAudio(true, "", false);
                requestSelected = false;
                postSelected = true;
                mTxtRequest.setTextColor(getResources().getColor(R.color.white));
                mTxtMember.setTextColor(getResources().getColor(R.color.white));
                mTxtPost.setTextColor(getResources().getColor(R.color.red_color_primary));
                mLayMembers.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayPost.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                mImgLang.setVisibility(View.VISIBLE);
                mTxtLang.setVisibility(View.VISIBLE);
                break;
        }

    }
}
