/*
 * Shows a three-tab video screen inside DashBoardActivity. The first tab shows a three-column grid
 * of categories, and the other two show single-column video lists, all fetched through the
 * Retrofit API. onCreateView binds the views, starts the category request, paints the first tab as
 * selected and registers this fragment as click listener for the three tab layouts. onClick then
 * recolours the tabs, toggles the search bar and language label, writes "drawer_type" to shared
 * preferences and fires the matching request. Both requests hide the grid and show the warning
 * text on an empty, error, failed or offline result.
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
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.IronSource;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentVideoCommon extends Fragment implements View.OnClickListener {

    private static final String ARG_KEY_NUMBER = "tab_number";
    /**
     * Static, so it is shared by every instance of this fragment; each successful video response
     * replaces it with a newly parsed list.
     */
    public static ArrayList<SongDetail> mSongss = new ArrayList<SongDetail>();
    /**
     * Set by the tab clicks: true only after the third tab is chosen, and reset by the other two.
     */
    boolean postSelected = false;
    boolean requestSelected = false;
    private View myView;
    private List<GetResponseCategoryData> getResponseCategoryData;
    /**
     * Calendar toggle state, flipped by mImgCal and passed to every video search as the timeline
     * filter.
     */
    private Boolean filterVal = false;
    private RecyclerView coomonGridView;
    private TextView mTxtWarn, mTxtMember, mTxtRequest, mTxtPost, mTxtLang;
    private LinearLayout mLayMembers, mLayRequest, mLayPost, mLayMainBar, mSearchLay;
    private ImageView mImgCal, mImgLang;
    private EditText mEditSearch;
    private static Context context;


    /**
     * Returns true when the package manager knows the given package name, false on
     * NameNotFoundException; needs the fragment to be attached, since it calls getActivity().
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getActivity().getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * Builds an ACTION_DELETE intent for a fixed package and, only if that package is installed,
     * shows a confirmation dialog that launches the system uninstall screen; any exception is
     * printed and swallowed.
     */
    private void deleteOLDApp(){
        try {
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri.parse("package:com.music.ask.osho"));


            if (appInstalledOrNot("com.music.ask.osho")){

                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_confrim_delete);
                // Window attributes are edited after setContentView so the dialog spans the full
                // screen width and uses the custom animation.
                dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                Button butYes = (Button) dialog.findViewById(R.id.butYes);
                Button butNo = (Button) dialog.findViewById(R.id.butNo);
                butYes.setText("DELETE");
                TextView txtMsg = (TextView) dialog.findViewById(R.id.txtMsg);
                txtMsg.setText("You have Old Ask Bhagwan app in your phone Delete it ");
                TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtDialogTitle);
                txtDialogTitle.setText("DELETE");
                // With the No button hidden and cancelling disabled below, DELETE is the only way
                // out of the dialog.
                butNo.setVisibility(View.GONE);


                dialog.setCancelable(false);
                butNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                butYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Starts the uninstall intent only after dismissing, so the dialog does
                        // not stay over the system screen.
                        startActivity(intent);
                    }
                });
            }

        }  catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Paints the first tab as selected (red text on the primary colour, the other two white on
     * dark grey), matching the layMember branch of onClick.
     */
    private void firstColor(){
        mTxtRequest.setTextColor(getResources().getColor(R.color.white));
        mTxtMember.setTextColor(getResources().getColor(R.color.red_color_primary));
        mTxtPost.setTextColor(getResources().getColor(R.color.white));
        mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
        mLayMembers.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));

    }
    /**
     * Switches the grid to one column and installs a new adapter over the given list, replacing
     * whatever adapter (categories or an earlier search) was there.
     */
    private void getDiscouseData(ArrayList<SongDetail> mSongss) {
        coomonGridView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        coomonGridView.setVisibility(View.VISIBLE);
        GetAllDiscouresAdapter getAllDiscouresAdapter = new GetAllDiscouresAdapter(getActivity(), mSongss);
        coomonGridView.setAdapter(getAllDiscouresAdapter);
    }

    /**
     * Requires mEditSearch and mImgCal to be bound already, because their listeners are attached
     * before this method looks up any view.
     */
    private void initView(View view) {


        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searches only after more than two characters: "ab" sends nothing, "abc" sends a
                // request, and each later keystroke sends another. Shortening the text below three
                // characters does not reload the list.
                if (s.toString().length() > 2) {
                    getAllDiscoursesVideo(true, s.toString(), filterVal);
                }

                int characters = s.toString().length();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mImgCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before the flag flips, so it carries the old value. Starting
                // from false, the first click shows ic_cal and searches with false, then sets
                // true; the next click shows ic_cal_new, searches with true, then sets false.
                if (filterVal) {
                    // Clearing the box fires onTextChanged with length 0, which sends no extra
                    // search.
                    mEditSearch.setText("");
                    mImgCal.setImageResource(R.drawable.ic_cal_new);
                    getAllDiscoursesVideo(true, "", filterVal);
                    filterVal = false;

                } else {
                    mEditSearch.setText("");
                    mImgCal.setImageResource(R.drawable.ic_cal);
                    getAllDiscoursesVideo(true, "", filterVal);
                    filterVal = true;
                }
            }
        });


        view.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));
        // The grid must be bound here, before getAllFilterCategory, whose callback and offline
        // branch use it.
        coomonGridView = view.findViewById(R.id.commonGrid);
        coomonGridView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mTxtWarn = view.findViewById(R.id.txtWarn);
        mTxtLang = view.findViewById(R.id.txtLang);
        mImgLang = view.findViewById(R.id.imgLang);
        mLayMainBar = view.findViewById(R.id.menuLayBar);
        mLayMembers = view.findViewById(R.id.layMember);
        mLayRequest = view.findViewById(R.id.layRequest);
        mLayPost = view.findViewById(R.id.layPost);
        mTxtMember = view.findViewById(R.id.txtMembers);
        mTxtRequest = view.findViewById(R.id.txtRequest);
        mTxtPost = view.findViewById(R.id.txtPost);
        // Starts the category load at once, so the first tab has content without being clicked.
        getAllFilterCategory(view);
    }


    /**
     * Stores the tab number in the arguments bundle under ARG_KEY_NUMBER.
     */
    public static FragmentVideoCommon newInstance(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_KEY_NUMBER, i);
        FragmentVideoCommon fragment = new FragmentVideoCommon();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Routes clicks on all three tab layouts to onClick(View).
     */
    private void onClick() {
        mLayRequest.setOnClickListener(this);
        mLayMembers.setOnClickListener(this);
        mLayPost.setOnClickListener(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on the UI thread, reads the "langID" preference (default "none") and sends one search
     * request. The callback shows the results, or hides the grid and shows the warning.
     */
    public void getAllDiscoursesVideo(boolean progress, String strQuery, boolean isCalendar) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyApplication myApplication = new MyApplication();

                String langId = SharedPreferenceManager.getInstance().readString("langID", "none");

                // Only "1" and "2" set the label; any other id, including the default, leaves its
                // previous text.
                if (langId.equalsIgnoreCase("1")){
                    mTxtLang.setText("English");
                }else if (langId.equalsIgnoreCase("2")){
                    mTxtLang.setText("Hindi");
                }

                RequestSearchMedia mRequestSearchMedia = new RequestSearchMedia();
                // The language id is sent as the album id. Limit "10000" with offset "0" asks for
                // everything in a single page, so no paging follows.
                mRequestSearchMedia.setAlbum_id(langId);
                mRequestSearchMedia.setLimit("10000");
                mRequestSearchMedia.setQuedisc(2);
                mRequestSearchMedia.setShould_orderby_name(true);
                mRequestSearchMedia.setSearchterm(strQuery);
                mRequestSearchMedia.setTimelinefilter(isCalendar);
                mRequestSearchMedia.setOffset("0");


                String station= SharedPreferenceManager.getInstance().readString("category","0");


                // When offline, the grid is hidden and the warning shown; no progress dialog was
                // opened on this path, so none is dismissed.
                if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
                    Utility.getSharedInstance().showProgressDialog(getActivity());

                    Call<JsonObject> result = myApplication.getAPIInstance().searchVideoQA(Config.X_API_KEY, mRequestSearchMedia);

                    result.enqueue(new Callback<JsonObject>() {

                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            JsonObject getJsonObject = response.body();
                            if (getJsonObject != null) {
                                // An "error" value of 0 marks success; any other value takes the
                                // warning branch.
                                if (getJsonObject.get("error").getAsInt() == 0) {
                                    Gson gson = new Gson();
                                    // The progress dialog closes before parsing, so it is gone
                                    // even if "respon" turns out to be missing.
                                    Utility.getSharedInstance().dismissProgressDialog();
                                    Type listType = new TypeToken<List<SongDetail>>() {
                                    }.getType();


                                    // If "respon" is absent despite success, the screen keeps its
                                    // previous contents.
                                    if (getJsonObject.get("respon")!=null){

                                        if (getJsonObject.get("respon").getAsJsonArray().size() > 0) {

                                            coomonGridView.setVisibility(View.VISIBLE);
                                            mTxtWarn.setVisibility(View.GONE);
                                            // The parsed list replaces the static mSongss before
                                            // being shown through getDiscouseData.
                                            mSongss = gson.fromJson(getJsonObject.get("respon"), listType);
                                            getDiscouseData(mSongss);

                                        }else {
                                            coomonGridView.setVisibility(View.GONE);
                                            mTxtWarn.setVisibility(View.VISIBLE);
                                            Utility.getSharedInstance().dismissProgressDialog();

                                        }
                                    }


                                } else {
                                    coomonGridView.setVisibility(View.GONE);
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    Utility.getSharedInstance().dismissProgressDialog();
                                }
                            } else {
                                coomonGridView.setVisibility(View.GONE);
                                mTxtWarn.setVisibility(View.VISIBLE);
                                Utility.getSharedInstance().dismissProgressDialog();
                            }

                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            coomonGridView.setVisibility(View.GONE);
                            mTxtWarn.setVisibility(View.VISIBLE);
                            Utility.getSharedInstance().dismissProgressDialog();
                        }
                    });
                } else {
                    coomonGridView.setVisibility(View.GONE);
                    mTxtWarn.setVisibility(View.VISIBLE);
                }

            }
        });


    }

    public void videoDataNew(String strQuery){
    }


    /**
     * Runs on the UI thread and fetches the category list with fixed arguments. On a non-empty
     * result it fills the grid with a MenuListAdapter, otherwise it shows the warning.
     */
    public void getAllFilterCategory(View view) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                MyApplication myApplication = new MyApplication();
                if (Utility.getSharedInstance().isConnectedToInternet(getActivity())) {
                    Utility.getSharedInstance().showProgressDialog(getActivity());

                    String ID = SharedPreferenceManager.getInstance().readString("id", "");
                    String getUserType = SharedPreferenceManager.getInstance().readString("category", "1");

                    Call<JsonObject> call = myApplication.getAPIInstance().getCategoriesOSHO(Config.X_API_KEY, "60", String.valueOf(0));
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                            JsonObject getJsonObject = response.body();
                            Gson gson = new Gson();
                            // Dismissed before the body is checked, so every response, valid or
                            // not, closes the progress dialog.
                            Utility.getSharedInstance().dismissProgressDialog();




                            if (getJsonObject != null && getJsonObject.get("respon")!=null){

                                if (getJsonObject.get("respon").getAsJsonArray().size() > 0) {


                                    // The whole response object is deserialized into
                                    // GetResponseCategory, and its "respon" list is kept in
                                    // getResponseCategoryData.
                                    GetResponseCategory getResponseCategory = gson.fromJson(getJsonObject, GetResponseCategory.class);
                                    getResponseCategoryData = getResponseCategory.getRespon();
                                    // Resets the grid to three columns, because the video lists
                                    // switch it to one.
                                    coomonGridView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                                    // The adapter takes the host cast to DashBoardActivity, so
                                    // this fragment only works inside that activity; any other
                                    // host throws ClassCastException.
                                    MenuListAdapter menuListAdapter = new MenuListAdapter((DashBoardActivity) getActivity(), getResponseCategoryData);
                                    coomonGridView.setAdapter(menuListAdapter);
                                    coomonGridView.setVisibility(View.VISIBLE);
                                    mTxtWarn.setVisibility(View.GONE);

                                }else {
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    coomonGridView.setVisibility(View.GONE);
                                }
                            }else {
                                mTxtWarn.setVisibility(View.VISIBLE);
                                coomonGridView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            mTxtWarn.setVisibility(View.VISIBLE);
                            coomonGridView.setVisibility(View.GONE);
                            Utility.getSharedInstance().dismissProgressDialog();
                        }
                    });
                } else {
                    mTxtWarn.setVisibility(View.VISIBLE);
                    coomonGridView.setVisibility(View.GONE);
                    // Unlike the video search, the offline case here also shows a short toast.
                    Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The search views are bound before initView, because initView attaches their listeners
        // first.
        myView = inflater.inflate(R.layout.fragment_common, container, false);

        mSearchLay = myView.findViewById(R.id.searchLay);
        mEditSearch = myView.findViewById(R.id.editSearch);
        mImgCal = myView.findViewById(R.id.imgCall);
        initView(myView);
        // Requests a full-screen ad and loads an IronSource interstitial each time the view is
        // created, not once per fragment.
        Utility.getSharedInstance().showAdsFullScreen();
        IronSource.loadInterstitial();

        // Applies the first tab's colours to match the category list that initView already
        // requested.
        firstColor();
        onClick();


        // Marks the drawer type as "2" for the category tab. The toolbar call casts the host to
        // DashBoardActivity as well.
        SharedPreferenceManager.getInstance().writeString("drawer_type","2");
        ((DashBoardActivity)getActivity()).toolbarStatusBar(" Video");
        return myView;
    }

    @Override
    public void onClick(View view) {

        // Each branch recolours all three tabs, so exactly one tab is highlighted after any click.
        switch (view.getId()) {
            // Category tab: hides search and the language label, shows a video ad, writes
            // drawer_type "2" and auidoTab "aud1", then reloads the categories.
            case R.id.layMember:
                mSearchLay.setVisibility(View.GONE);
                Utility.getSharedInstance().showVideoAd(context);
                SharedPreferenceManager.getInstance().writeString("drawer_type","2");
                SharedPreferenceManager.getInstance().writeString("auidoTab","aud1");
                ((DashBoardActivity)getActivity()).toolbarStatusBar(" Video");

                // Passes the clicked view along; the category request ignores it and always fills
                // coomonGridView.
                getAllFilterCategory(view);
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


            // Second tab: shows search and the language label, writes drawer_type "4" and loads
            // all videos with an empty query and no calendar filter. It does not reset filterVal,
            // the search text or the calendar icon.
            case R.id.layRequest:
                mSearchLay.setVisibility(View.VISIBLE);

                postSelected = false;
                requestSelected = true;
                SharedPreferenceManager.getInstance().writeString("drawer_type","4");
                ((DashBoardActivity)getActivity()).toolbarStatusBar(" Video");

                // An empty search term asks for the unfiltered list; typing narrows it through the
                // search box listener.
                getAllDiscoursesVideo(true, "", false);

                mTxtRequest.setTextColor(getResources().getColor(R.color.red_color_primary));
                mTxtMember.setTextColor(getResources().getColor(R.color.white));
                mTxtPost.setTextColor(getResources().getColor(R.color.white));
                mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayMembers.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayRequest.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                mImgLang.setVisibility(View.VISIBLE);
                mTxtLang.setVisibility(View.VISIBLE);
                break;


            // Third tab: sends the same request as the second tab; only the selection flags and
            // the highlighted tab differ.
            case R.id.layPost:
                mSearchLay.setVisibility(View.VISIBLE);
                SharedPreferenceManager.getInstance().writeString("drawer_type","4");
                ((DashBoardActivity)getActivity()).toolbarStatusBar(" Video");
                // Called before the flags change, although the request reads neither flag.
                getAllDiscoursesVideo(true, "", false);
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
