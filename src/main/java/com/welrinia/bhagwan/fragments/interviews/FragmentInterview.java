/*
 * Shows a list of interviews fetched from the server, with two tabs: one loads audio results
 * through searchinterviews, and the other loads video results through searchinterviewsVideos and
 * stops the current audio. Each search replaces the static mSongss list and builds a new
 * InterViewMoreAdapter over it. Mode 0 is used for audio and mode 1 for video. playPoase and Poase
 * change the per-item play flags in that same list and record the position in
 * DashBoardActivity.PostionOfPlay. downloadVDO checks TRACK_TABLE for the item's "VDO" key before
 * it starts DownloadService. initView must run before firstColor and the loaders, because those
 * methods use the views and the albumID that initView sets.
 */
package com.welrinia.bhagwan.fragments.interviews;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.InterViewMoreAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.DataSQLHelper;
import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.DownloadService;
import com.welrinia.bhagwan.manager.MediaController;
import com.welrinia.bhagwan.models.RequestModel.SearchMedia.RequestSearchMedia;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds and shows the list on creation, and refreshes it on tab clicks and swipe gestures. Server
 * replies arrive in Retrofit callbacks, which write to the same fields that the click and refresh
 * handlers read.
 */
public class FragmentInterview extends Fragment implements View.OnClickListener {


    /**
     * newInstance stores its number argument in the fragment arguments under this key.
     */
    private static final String ARG_KEY_NUMBER = "tab_number";
    /**
     * onCreateView assigns it once the views exist, so outside code that reaches the fragment
     * through this field finds its views already set up.
     */
    public static FragmentInterview fragmentInterview;
    /**
     * Holds the rows the adapter shows. Each search assigns a new list to it, and getAllMusics
     * either replaces it (offset 0) or appends to it. Because it is static, it keeps its value
     * across fragment instances.
     */
    public static ArrayList<SongDetail> mSongss;
    /**
     * Replaced by a new adapter on each search; the play-state methods call notifyDataSetChanged
     * on whichever adapter is current.
     */
    InterViewMoreAdapter interviewAdapter;
    private View myView;
    private FragmentInterview fragmentMySongs;
    private RecyclerView mMySongsListView;
    private LinearLayout mLayMainBar, mLayMembers, mLayRequest, mLayPost;
    private TextView mTxtWarn, mTxtMember, mTxtRequest, mTxtLang, mTxtPost, mTxtShowTech;
    private SwipyRefreshLayout swipyRefreshLayoutDirection;
    /**
     * The offset for the next page of getAllMusics. It goes up by 10 per loaded page and is reset
     * to 0 in initView and by a top refresh.
     */
    private int currentPage = 0;
    /**
     * Set to true by any text change in the search box. It is never set back to false, so after
     * the first edit the refresh gestures always re-run the search instead of paging.
     */
    boolean isSearching = false;
    private static Context context;
    /**
     * Copied from the stored "langID" preference in initView; firstColor uses it for the language
     * label and passes it to the search.
     */
    private String albumID = "";
    private EditText mEditSearch;
    boolean isLoadingMore = false;
    boolean isRequestPending=false;

    /**
     * Records position as the playing index, then clears the play flag of every item. Entries
     * other than position are cleared in the loop, and position is cleared afterwards if it was
     * set, so no row is marked as playing when the call returns.
     */
    public void Poase(int position)

    {
        DashBoardActivity.PostionOfPlay = position;
        try {
            // The null check covers only the loop; a null list or an out-of-range position throws
            // on the get below, and the catch absorbs it.
            if (mSongss != null) {
                for (int i = 0; i < mSongss.size(); i++) {
                    if (i != position) {
                        mSongss.get(i).setPlayStop(false);
                    }
                }
            }

            if (mSongss.get(position).getPlayStop()) {
                mSongss.get(position).setPlayStop(false);

            }
            // Redraws every row so the cleared play icons show.
            interviewAdapter.notifyDataSetChanged();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Returns false when TRACK_TABLE already has a row whose id is the item id plus "VDO", and
     * true otherwise. Any exception (for example, no attached activity) leaves the default true,
     * so the download is allowed.
     */
    private boolean checkAvaiblity(SongDetail songDetail){
        boolean isAvaible = true;
        try {

            // Opens a new helper for each check and closes it after the query.
            DataSQLHelper dataSQLHelper = new DataSQLHelper(getActivity().getApplicationContext());
            SQLiteDatabase sqLiteDatabase = dataSQLHelper.getWritableDatabase();
            // The key matches the "id" extra that downloadVDO sends, e.g. item id 42 is looked up
            // as "42VDO".
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM TRACK_TABLE WHERE id=?", new String[]{songDetail.getId() + "VDO"});
            if (cursor.getCount() > 0)
                isAvaible = false;
            else
                isAvaible = true;
            cursor.close();
            dataSQLHelper.close();

        }catch (Exception e){

        }
        return isAvaible;
    }
    /**
     * Starts DownloadService for one item, but only when no download is already running and
     * checkAvaiblity finds no stored row. Each refusal shows its own toast.
     */
    public void downloadVDO(SongDetail songDetail) {
        // DashBoardActivity.isdownloading is a shared flag. While it is true, every call only
        // shows the wait message.
        if (!DashBoardActivity.isdownloading) {
            if(checkAvaiblity(songDetail)) {
                Toast.makeText(getActivity(), "Saving Video Offline...", Toast.LENGTH_SHORT).show();
                String fileName = songDetail.getFile();
                Intent downloadService = new Intent(getActivity(), DownloadService.class);
                String URL = Config.BASE_VIDEO_URL + songDetail.getFile();
                // The "VDO" suffix keeps video entries apart from other rows with the same id and
                // is the key checkAvaiblity looks up.
                downloadService.putExtra("id", songDetail.getId() + "VDO");
                // Spaces become %20 in the name, file name and URLs. For example, file "my
                // talk.mp4" is requested from Config.BASE_VIDEO_URL + "my%20talk.mp4". The replace
                // runs on the whole joined URL, so spaces in the base would be changed too.
                downloadService.putExtra("name", songDetail.getName().replace(" ","%20"));
                downloadService.putExtra("Image", songDetail.getCover().replace(" ","%20"));
                // The cover image is fetched from the video cover folder, where the rows load it,
                // e.g. "a b.jpg" becomes ".../cover/a%20b.jpg".
                downloadService.putExtra("Image_URL", (Config.BASE_VIDEO_URL_COVER + songDetail.getCover()).replace(" ","%20"));
                downloadService.putExtra("File_Name", fileName.replace(" ","%20"));
                // The type extra sent to the service is "mp3" even on this video path.
                downloadService.putExtra("Type", "mp3");
                downloadService.putExtra("URL", URL.replace(" ","%20"));
                getActivity().startService(downloadService);
            }else
                Toast.makeText(getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(getActivity(), "Downloading please wait..", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Creates a fragment with the given number stored in its arguments under ARG_KEY_NUMBER.
     */
    public static FragmentInterview newInstance(int number) {

        Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, number);

        FragmentInterview fragmentTopPic = new FragmentInterview();
        fragmentTopPic.setArguments(args);
        return fragmentTopPic;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        myView = inflater.inflate(R.layout.fragment_interview, container, false);
        // initView must come first: it finds the views and reads albumID, which firstColor and the
        // listeners rely on. initView already issues one audio search, and firstColor issues
        // another, so creating the view sends two requests.
        initView(myView);
        onClick();
        firstColor();
        // A full-screen ad is requested each time the view is created.
        Utility.getSharedInstance().showAdsFullScreen();
        fragmentInterview = this;
        return myView;
    }

    /**
     * Puts the screen into its default state: the language label, the stored tab and track type,
     * an audio search, and the first tab highlighted.
     */
    private void firstColor() {
        // "1" means English; every other stored value shows "Hindi".
        if (albumID.equalsIgnoreCase("1")) {
            mTxtLang.setText("English");
        } else
            mTxtLang.setText("Hindi");

        // Stores track type "4" and tab "1" in shared preferences, where other parts of the app
        // can read which list is active.
        SharedPreferenceManager.getInstance().writeString("track_type", "4");
        

        SharedPreferenceManager.getInstance().writeString("intrTab", "1");
        
        // Both search methods read the language from preferences themselves, so albumID here does
        // not change what is sent.
        getSearchedSOngs("", albumID);
        mTxtRequest.setTextColor(getResources().getColor(R.color.white));
        mTxtMember.setTextColor(getResources().getColor(R.color.red_color_primary));
        mTxtPost.setTextColor(getResources().getColor(R.color.white));

        mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
        mLayMembers.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));

    }


    /**
     * Handles the tab bar. The member tab reloads audio interviews and the request tab loads
     * videos. Each tab stores its number in "intrTab", clears the search box and recolors the
     * three tabs so that only the chosen one is highlighted.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Audio tab: stores "1", searches with an empty term, then clears the box. The search
            // is already sent with "" and does not depend on the box text.
            case R.id.layMember:

                    SharedPreferenceManager.getInstance().writeString("intrTab", "1");
                    getSearchedSOngs("", albumID);
                    mEditSearch.setText("");
                    mTxtRequest.setTextColor(getResources().getColor(R.color.white));
                    mTxtMember.setTextColor(getResources().getColor(R.color.red_color_primary));
                    mTxtPost.setTextColor(getResources().getColor(R.color.white));

                    mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                    mLayMembers.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));

               break;

            // Video tab: stores "2" and loads videos. It also stops any playing audio and removes
            // the player slide panel, so the audio player does not stay open over the video list.
            case R.id.layRequest:

                    SharedPreferenceManager.getInstance().writeString("intrTab", "2");
                    getSearchedVideso("", albumID);
                    MediaController.getInstance().stopAudio();
                    DashBoardActivity.removeSlidePanel();
                    mEditSearch.setText("");
                    mTxtRequest.setTextColor(getResources().getColor(R.color.red_color_primary));
                    mTxtMember.setTextColor(getResources().getColor(R.color.white));
                    mTxtPost.setTextColor(getResources().getColor(R.color.white));

                    mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                    mLayMembers.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                    mLayRequest.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                break;
        }


    }


    /**
     * Registers this fragment as the click listener for the three tabs. layPost has no case in
     * onClick(View), so clicks on it change nothing here.
     */
    private void onClick() {
        mLayRequest.setOnClickListener(this);
        mLayMembers.setOnClickListener(this);
        mLayPost.setOnClickListener(this);

    }

    /**
     * Binds the views, reads albumID, sets up the list and the search box watcher, runs the first
     * audio search, and attaches the refresh listener. It must finish before any handler runs.
     */
    private void initView(View myView) {

        mLayMainBar = (LinearLayout) myView.findViewById(R.id.menuLayBar);
        mLayMembers = (LinearLayout) myView.findViewById(R.id.layMember);
        mLayRequest = (LinearLayout) myView.findViewById(R.id.layRequest);
        mLayPost = (LinearLayout) myView.findViewById(R.id.layPost);

        mTxtMember = (TextView) myView.findViewById(R.id.txtMembers);
        mTxtRequest = (TextView) myView.findViewById(R.id.txtRequest);
        mTxtLang = (TextView) myView.findViewById(R.id.txtLang);
        mTxtPost = (TextView) myView.findViewById(R.id.txtPost);

        // Reads the stored language id, defaulting to "1" (English), before firstColor uses
        // albumID.
        albumID = SharedPreferenceManager.getInstance().readString("langID", "1");
        myView.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));
        mTxtWarn = (TextView) myView.findViewById(R.id.txtWarn);
        mTxtWarn.setVisibility(View.GONE);
        swipyRefreshLayoutDirection = (SwipyRefreshLayout) myView.findViewById(R.id.swipe_refresh_layout);
        // The swipe layout accepts pulls from both ends, but it is hidden right after, so its
        // refresh listener fires only if something else makes it visible.
        swipyRefreshLayoutDirection.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swipyRefreshLayoutDirection.setVisibility(View.GONE);
        mMySongsListView = (RecyclerView) myView.findViewById(R.id.listViewAlbum);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mMySongsListView.setLayoutManager(mLayoutManager);
        mMySongsListView.setItemAnimator(new DefaultItemAnimator());
        // Starts paging from offset 0 on each new view.
        currentPage = 0;
        mEditSearch = (EditText) myView.findViewById(R.id.editSearch);
        // The box is cleared before the watcher is added, so this call does not set isSearching.
        mEditSearch.setText("");
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Any edit, including one that empties the box, switches the refresh gestures to
                // searching.
                isSearching = true;

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });


        // "txt_more" is read, but both branches make the same search call, so its value has no
        // effect.
        String key = SharedPreferenceManager.getInstance().readString("txt_more", "none");
        if (key.equalsIgnoreCase("more"))
            getSearchedSOngs("",albumID);
        else
           
            getSearchedSOngs("", albumID);


        swipyRefreshLayoutDirection.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull reloads from the start: it re-runs the search with the trimmed box
                // text, or fetches page 0 when no text has been typed.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    if (isSearching)
                        getSearchedSOngs(mEditSearch.getText().toString().trim(), albumID);
                    else
                      
                        getAllMusics(0);
                    // enqueue returns before the reply arrives, so this reset happens first. The
                    // reply's +10 then leaves currentPage at 10, ready for the next page.
                    currentPage = 0;
                } else {
                    // A bottom pull either repeats the search or asks for the next page at
                    // currentPage. For example, after two loaded pages the offset sent is 20.
                    if (isSearching)
                        getSearchedSOngs(mEditSearch.getText().toString().trim(), albumID);
                    else
                        getAllMusics(currentPage);
                }
            }
               });
    }

    /**
     * Redraws the list if an adapter exists and moves the page offset forward by one page of 10.
     * The list argument is not read.
     */
    private void getMusicList(ArrayList<SongDetail> songDetailArrayList) {
        if (interviewAdapter != null)
            interviewAdapter.notifyDataSetChanged();
        currentPage = currentPage + 10;
    }
 /**
  * Same steps as getMusicList; it is used after rows are appended to mSongss.
  */
 private void getUpdatedList() {
        if (interviewAdapter != null)
            interviewAdapter.notifyDataSetChanged();
        currentPage = currentPage + 10;
    }

    /**
     * Fetches one page of 10 interviews for the stored category, starting at offset. Offset 0
     * replaces mSongss and any other offset appends to it. Each successful page adds 10 to
     * currentPage; the rows themselves appear only through the adapter that is already set on the
     * list.
     */
    public void getAllMusics(final int offset) {
        // A new MyApplication object is created only to reach getAPIInstance for this request.
        final MyApplication application = new MyApplication();
        if (!Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            swipyRefreshLayoutDirection.setRefreshing(false);
            Toast.makeText(getActivity(), "No internet connection ", Toast.LENGTH_SHORT).show();
        } else {

            Utility.getSharedInstance().showProgressDialog(getActivity());
            String readString = SharedPreferenceManager.getInstance().readString("id", "");
            String category = SharedPreferenceManager.getInstance().readString("category", "1");
            // Sends the stored "category" (default "1"), a page size of "10" and the offset as
            // strings.
            Call<JsonObject> searchMediaCall = application.getAPIInstance().getInterviwsBycatergory(Config.X_API_KEY, category, "10", String.valueOf(offset));
            searchMediaCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    final JsonObject jsonObject = response.body();

                    if (jsonObject != null) {
                        // Only error code 0 counts as success; any other value hides the list and
                        // shows the warning.
                        if (jsonObject.get("error").getAsInt() == 0) {
                            Gson gson = new Gson();
                            Utility.getSharedInstance().dismissProgressDialog();
                            Type listType1 = new TypeToken<List<SongDetail>>() {
                            }.getType();

                            // When "respon" is missing, the dialog is already dismissed and
                            // nothing else changes, so the refresh indicator stays as it was.
                            if (jsonObject.get("respon") != null) {
                                if (jsonObject.get("respon").getAsJsonArray().size() > 0) {
                                    mTxtWarn.setVisibility(View.GONE);
                                    mMySongsListView.setVisibility(View.VISIBLE);
                                    // Offset 0 replaces the whole list. Later offsets add the new
                                    // rows after the existing ones, e.g. 10 rows plus a page of 10
                                    // gives 20.
                                    if (offset == 0) {
                                        mSongss = gson.fromJson(jsonObject.get("respon"), listType1);
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        getMusicList(mSongss);
                                    } else {
                                        ArrayList<SongDetail> songDetailUpdatedArrayList = gson.fromJson(jsonObject.get("respon"), listType1);
                                        mSongss.addAll(mSongss.size(), songDetailUpdatedArrayList);
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        getUpdatedList();
                                    }
                                    if (mSongss != null && mSongss.size() < 0) {
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    }

                                } else {
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    Utility.getSharedInstance().dismissProgressDialog();
                                    if (mSongss != null && mSongss.size() > 0) {
                                        mTxtWarn.setVisibility(View.GONE);
                                        mMySongsListView.setVisibility(View.VISIBLE);
                                        // The toast is shown only while the fragment still has an
                                        // activity, since the reply may arrive after it has
                                        // detached.
                                        if (getActivity() != null)
                                            Toast.makeText(getActivity(), "No more interviews", Toast.LENGTH_SHORT).show();
                                    } else {
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    }
                                }


                            }
                        } else {
                            // Server error: the progress dialog and refresh indicator are cleared
                            // and the warning replaces the list.
                            swipyRefreshLayoutDirection.setRefreshing(false);
                            Utility.getSharedInstance().dismissProgressDialog();
                            mTxtWarn.setVisibility(View.VISIBLE);
                            mMySongsListView.setVisibility(View.GONE);
                        }
                    } else {
                        // A response with no body (for example, an HTTP error) is handled like a
                        // server error.
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        Utility.getSharedInstance().dismissProgressDialog();
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }

                }

                // A network failure also stops the refresh indicator, so the gesture can be
                // repeated.
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMySongsListView.setVisibility(View.GONE);
                    swipyRefreshLayoutDirection.setRefreshing(false);
                }
            });
        }


    }

    /**
     * Fetches the first 10 items (offset 0) for the category id in intentData, replaces mSongss
     * with them and shows them. The progress dialog is shown before the connectivity check and
     * dismissed when offline.
     */
    public void getCateGorySongs(String intentData) {
        MyApplication application = new MyApplication();
        // The dialog is shown before the connectivity check, so the offline branch at the end must
        // dismiss it.
        Utility.getSharedInstance().showProgressDialog(getActivity());
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            String readString = SharedPreferenceManager.getInstance().readString("id", "");
            String category = SharedPreferenceManager.getInstance().readString("category", "1");
            // The category comes from the intentData argument, not from the stored preference read
            // above. It always asks for 10 rows from offset 0.
            Call<JsonObject> searchMediaCall = application.getAPIInstance().getSongsByCatID(Config.X_API_KEY, intentData, "10", "0");
            searchMediaCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    final JsonObject jsonObject = response.body();

                    if (jsonObject != null && jsonObject.get("error").getAsInt() == 0) {
                        Gson gson = new Gson();
                        Utility.getSharedInstance().dismissProgressDialog();
                        Type listType1 = new TypeToken<List<SongDetail>>() {
                        }.getType();

                        // With "respon" missing, the dialog is already gone and the view stays as
                        // it was.
                        if (jsonObject.get("respon") != null) {
                            if (jsonObject.get("respon").getAsJsonArray().size() > 0) {
                                mSongss = gson.fromJson(jsonObject.get("respon"), listType1);
                                mTxtWarn.setVisibility(View.GONE);
                                mMySongsListView.setVisibility(View.VISIBLE);
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                // Builds a new audio-mode adapter (0) over the new list, so rows
                                // from earlier loads are not kept.
                                interviewAdapter = new InterViewMoreAdapter(getActivity(), mSongss, FragmentInterview.this,0);
                                mMySongsListView.setAdapter(interviewAdapter);
                            } else {
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                mTxtWarn.setVisibility(View.VISIBLE);
                                mMySongsListView.setVisibility(View.GONE);
                                Utility.getSharedInstance().dismissProgressDialog();
                            }
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        Utility.getSharedInstance().dismissProgressDialog();
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }
                }

                // On failure the refresh indicator is not stopped here; only the dialog and the
                // list visibility change.
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMySongsListView.setVisibility(View.GONE);
                }
            });
        } else {
            Utility.getSharedInstance().dismissProgressDialog();
        }
    }

    /**
     * Searches audio interviews for searchTerm in one request of up to 1200 results from offset 0,
     * then shows them in a new mode-0 adapter. The album id sent is the stored langID (default
     * "1"); the albumId argument is not read. The language label is updated from the same stored
     * value.
     */
    public void getSearchedSOngs(String searchTerm, String albumId) {

        String langID = SharedPreferenceManager.getInstance().readString("langID", "1");
        if (langID.equalsIgnoreCase("1")) {
            mTxtLang.setText("English");
        } else
            mTxtLang.setText("Hindi");

        MyApplication application = new MyApplication();
        RequestSearchMedia requestSearchMedia = new RequestSearchMedia();
        // A limit of 1200 with offset 0 fetches all results at once. Results are not paged, so the
        // refresh gestures re-send the same request.
        requestSearchMedia.setLimit("1200");
        requestSearchMedia.setAlbum_id(langID);
        requestSearchMedia.setOffset("0");
        requestSearchMedia.setSearchterm(searchTerm);
        String category = SharedPreferenceManager.getInstance().readString("category", "0");
        // Offline: the refresh indicator is stopped and a toast is shown; the current list stays
        // on screen.
        if (!Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            swipyRefreshLayoutDirection.setRefreshing(false);
            Toast.makeText(getActivity(), "No internet connection ", Toast.LENGTH_SHORT).show();
        } else {
            // No progress dialog is shown on this path, so none of the replies below dismiss one.
            Call<JsonObject> searchMediaCall = application.getAPIInstance().searchinterviews(Config.X_API_KEY, requestSearchMedia);
            searchMediaCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    final JsonObject jsonObject = response.body();


                    if (jsonObject != null) {
                        if (jsonObject.get("error").getAsInt() == 0) {
                            Gson gson = new Gson();
                            Type listType1 = new TypeToken<List<SongDetail>>() {
                            }.getType();

                            if (jsonObject.get("respon") != null) {
                                if (jsonObject.get("respon").getAsJsonArray().size() > 0) {
                                    // Each successful search replaces the shared list, which
                                    // resets any play flags set on the earlier rows.
                                    mSongss = gson.fromJson(jsonObject.get("respon"), listType1);
                                    mTxtWarn.setVisibility(View.GONE);
                                    mMySongsListView.setVisibility(View.VISIBLE);
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    if (mSongss != null && mSongss.size() < 0) {
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    }


                                    // A new adapter on each search drops the old one; the play
                                    // methods then update this adapter.
                                    interviewAdapter = new InterViewMoreAdapter(getActivity(), mSongss, FragmentInterview.this,0);
                                    mMySongsListView.setAdapter(interviewAdapter);


                                } else {
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    mMySongsListView.setVisibility(View.GONE);
                                }


                            }
                        } else {
                            swipyRefreshLayoutDirection.setRefreshing(false);
                            mTxtWarn.setVisibility(View.VISIBLE);
                            mMySongsListView.setVisibility(View.GONE);
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }
                }

                // A failed request hides the list and shows the warning, but leaves the refresh
                // indicator as it was.
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMySongsListView.setVisibility(View.GONE);
                }
            });
        }


    }

    /**
     * Video version of getSearchedSOngs: it sends the same request body (stored langID, limit
     * 1200, offset 0, searchTerm) to searchinterviewsVideos. The rows are shown through a mode-1
     * adapter. The albumId argument is not read.
     */
    public void getSearchedVideso(String searchTerm, String albumId) {

        String langID = SharedPreferenceManager.getInstance().readString("langID", "1");
        if (langID.equalsIgnoreCase("1")) {
            mTxtLang.setText("English");
        } else
            mTxtLang.setText("Hindi");

        MyApplication application = new MyApplication();
        RequestSearchMedia requestSearchMedia = new RequestSearchMedia();
        requestSearchMedia.setLimit("1200");
        requestSearchMedia.setAlbum_id(langID);
        requestSearchMedia.setOffset("0");
        requestSearchMedia.setSearchterm(searchTerm);
        String category = SharedPreferenceManager.getInstance().readString("category", "0");
        if (!Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            swipyRefreshLayoutDirection.setRefreshing(false);
            Toast.makeText(getActivity(), "No internet connection ", Toast.LENGTH_SHORT).show();
        } else {

            // Same request shape as the audio search; only the endpoint differs.
            Call<JsonObject> searchMediaCall = application.getAPIInstance().searchinterviewsVideos(Config.X_API_KEY, requestSearchMedia);
            searchMediaCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    final JsonObject jsonObject = response.body();


                    if (jsonObject != null) {
                        if (jsonObject.get("error").getAsInt() == 0) {
                            Gson gson = new Gson();
                            Type listType1 = new TypeToken<List<SongDetail>>() {
                            }.getType();

                            if (jsonObject.get("respon") != null) {
                                if (jsonObject.get("respon").getAsJsonArray().size() > 0) {
                                    mSongss = gson.fromJson(jsonObject.get("respon"), listType1);
                                    mTxtWarn.setVisibility(View.GONE);
                                    mMySongsListView.setVisibility(View.VISIBLE);
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    if (mSongss != null && mSongss.size() < 0) {
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    }


                                    // Mode 1 sets the adapter up for video rows, in contrast to
                                    // the 0 used by the audio loaders.
                                    interviewAdapter = new InterViewMoreAdapter(getActivity(), mSongss, FragmentInterview.this,1);
                                    mMySongsListView.setAdapter(interviewAdapter);


                                } else {
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    mMySongsListView.setVisibility(View.GONE);
                                }


                            }
                        } else {
                            swipyRefreshLayoutDirection.setRefreshing(false);
                            mTxtWarn.setVisibility(View.VISIBLE);
                            mMySongsListView.setVisibility(View.GONE);
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }
                }

                // As with the audio search, failure leaves the refresh indicator unchanged.
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMySongsListView.setVisibility(View.GONE);
                }
            });
        }


    }


    /**
     * Toggles play on one row and clears it on all others, so at most one row is marked. For
     * example, with row 1 playing, tapping row 2 clears row 1 and sets row 2; tapping row 2 again
     * clears it.
     */
    public void playPoase(int position) {
        DashBoardActivity.PostionOfPlay = position;
        try {
            // The clearing loop skips position, so the toggle below reads that row's earlier
            // state.
            if (mSongss != null) {
                for (int i = 0; i < mSongss.size(); i++) {
                    if (i != position) {
                        mSongss.get(i).setPlayStop(false);
                    }
                }
            }

            // A null list or a position outside the list throws here; the catch absorbs it after
            // the other rows are already cleared.
            if (mSongss.get(position).getPlayStop()) {
                mSongss.get(position).setPlayStop(false);
            } else {
                mSongss.get(position).setPlayStop(true);
            }

            // Redraws all rows so that only the toggled row shows the playing state.
            interviewAdapter.notifyDataSetChanged();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
