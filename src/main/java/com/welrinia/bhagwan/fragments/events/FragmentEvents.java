/*
 * Shows the events the server returns for the logged-in user, filtered by a search box, refreshed
 * by pulling in either direction, with a button that opens AddEventActivity. initView reads the
 * stored user id and wires the list, the refresh handler, the button and the text watcher.
 * onResume then calls getAllEvents, so the list reloads each time the screen comes back to the
 * foreground. getAllEvents sends the request asynchronously, keeps events that are not banned plus
 * the user's own banned ones, builds a new EventAdapter over them and reapplies the current search
 * text. Every callback branch, and the offline case, stops the refresh spinner and dismisses the
 * progress dialog.
 */
package com.welrinia.bhagwan.fragments.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.EventAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.add_events.AddEventActivity;
import com.welrinia.bhagwan.models.ResponseModel.GetEvents.GetEventResponse;
import com.welrinia.bhagwan.models.ResponseModel.GetEvents.GetEventResponseData;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentEvents extends Fragment {

    private static final String ARG_KEY_NUMBER = "tab_number";
    private static Context context;
    /**
     * Holds the adapter from the latest load that kept at least one event. It stays null before
     * then, which is why the text watcher checks it. A later empty load hides the list but leaves
     * this adapter in place.
     */
    private EventAdapter connectionAdapter;
    private TextView mTxtWarn;
    private RecyclerView mMySongsListView;
    private View myView;
    private Button btnAddEvent;
    private LinearLayout layoutEvent;
    private EditText mEditEventSearch;
    private SwipyRefreshLayout swipyRefreshLayoutDirection;
    /**
     * The logged-in user's id, read once in initView with an empty default, used to keep that
     * user's own banned events visible.
     */
    private String userId;


    public static FragmentEvents newInstance(int tab) {
        // Supply num input as an argument.
        final Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, tab);
        final FragmentEvents fragment = new FragmentEvents();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The inflater passed in is replaced with the activity's menu inflater before
        // menu_add_event is added.
        inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.menu_add_event, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        myView = inflater.inflate(R.layout.fragment_events, container, false);

        initView(myView);
        Utility.getSharedInstance().showAdsFullScreen();
        return myView;
    }

    private void initView(View view) {
        userId = SharedPreferenceManager.getInstance().readString("id", "");
        view.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));
        mMySongsListView = view.findViewById(R.id.listViewAlbum);
        btnAddEvent = view.findViewById(R.id.btnAddEvent);
        layoutEvent = view.findViewById(R.id.layoutEvent);
        mEditEventSearch = view.findViewById(R.id.editSearch);
        mTxtWarn = view.findViewById(R.id.txtWarn);
        mTxtWarn.setVisibility(View.GONE);
        swipyRefreshLayoutDirection = view.findViewById(R.id.swipe_refresh_layout);
        // BOTH lets a pull down at the top or a pull up at the bottom start a refresh, and either
        // direction runs the same full reload.
        swipyRefreshLayoutDirection.setDirection(SwipyRefreshLayoutDirection.BOTH);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mMySongsListView.setLayoutManager(mLayoutManager);
        mMySongsListView.setItemAnimator(new DefaultItemAnimator());
        swipyRefreshLayoutDirection.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                getAllEvents();
            }
        });
        // AddEventActivity starts on top of this screen. On return, onResume runs getAllEvents
        // again.
        btnAddEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddEventActivity.class);
                startActivity(intent);
            }
        });

        mEditEventSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (connectionAdapter != null) {
                    // The filter gets the trimmed text, so leading or trailing spaces do not
                    // change the matches.
                    connectionAdapter.getFilter().filter(mEditEventSearch.getText().toString().trim());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (connectionAdapter != null) {
                    connectionAdapter.getFilter().filter(mEditEventSearch.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView means the list is fetched again on every return
        // to this screen.
        getAllEvents();
    }

    public void getAllEvents() {
        MyApplication myApplication = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            Utility.getSharedInstance().showProgressDialog(getActivity());
            // The request uses the id read fresh at call time. The ban filter below compares
            // against userId, which was read in initView.
            String loginId = SharedPreferenceManager.getInstance().readString("id", "");
            // Retrofit's enqueue runs the call in the background and delivers onResponse or
            // onFailure on the main thread, so the view updates inside them run on the UI thread.
            myApplication.getAPIInstance().getAllEventsByUSerID(Config.X_API_KEY, loginId).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonData = response.body();
                    if (jsonData != null) {
                        // A body whose status is anything other than "true", in any letter case,
                        // is shown the same way as an empty result.
                        if (jsonData.get("status").getAsString().equalsIgnoreCase("true")) {
                            Gson gson = new Gson();
                            Utility.getSharedInstance().dismissProgressDialog();
                            GetEventResponse getEventResponse = gson.fromJson(jsonData, GetEventResponse.class);
                            List<GetEventResponseData> getEventResponseDataList = getEventResponse.getResultObject();
                            if (getEventResponseDataList != null) {
                                List<GetEventResponseData> getEventResponseDataList1 = new ArrayList<>();
                                for (int i = 0; i < getEventResponseDataList.size(); i++) {
                                    // An event is kept when isBanned is "0". Otherwise it is kept
                                    // only when its user id equals the logged-in id, ignoring
                                    // case. Example: an event with isBanned "1" posted by user 7
                                    // shows for user 7 and is hidden from user 8.
                                    if (getEventResponseDataList.get(i).getIsBanned().equalsIgnoreCase("0")) {
                                        getEventResponseDataList1.add(getEventResponseDataList.get(i));
                                    } else if (userId.equalsIgnoreCase(getEventResponseDataList.get(i).getUserId())) {
                                        getEventResponseDataList1.add(getEventResponseDataList.get(i));
                                    }
                                }
                                if (getEventResponseDataList1.size() > 0) {
                                    mTxtWarn.setVisibility(View.GONE);
                                    mMySongsListView.setVisibility(View.VISIBLE);
                                    connectionAdapter = new EventAdapter(getActivity(), getEventResponseDataList1);
                                    mMySongsListView.setAdapter(connectionAdapter);
                                    // The text already in the search box is reapplied to the new
                                    // adapter, so a reload, such as a pull-to-refresh during a
                                    // search, keeps showing only matching events.
                                    connectionAdapter.getFilter().filter(mEditEventSearch.getText().toString().trim());
                                } else {
                                    // If every event was filtered out, the result counts as empty
                                    // and the warning replaces the list.
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    mMySongsListView.setVisibility(View.GONE);
                                }
                            } else {
                                mTxtWarn.setVisibility(View.VISIBLE);
                                mMySongsListView.setVisibility(View.GONE);
                            }
                            swipyRefreshLayoutDirection.setRefreshing(false);
                        } else {
                            swipyRefreshLayoutDirection.setRefreshing(false);
                            Utility.getSharedInstance().dismissProgressDialog();
                            mTxtWarn.setVisibility(View.VISIBLE);
                            mMySongsListView.setVisibility(View.GONE);
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        Utility.getSharedInstance().dismissProgressDialog();
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMySongsListView.setVisibility(View.GONE);
                    swipyRefreshLayoutDirection.setRefreshing(false);
                }
            });
        } else {
            // When offline, no request is sent and the list and warning are left as they were.
            swipyRefreshLayoutDirection.setRefreshing(false);
            Utility.getSharedInstance().dismissProgressDialog();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The addEvent and home items are consumed here with no further action, and any other item
        // goes to the default handling.
        int id = item.getItemId();
        if (id == R.id.addEvent) {
            return true;
        } else if (id == android.R.id.home) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
