/*
 * Shows the signed-in user's playlists as a vertical list loaded from the API. The list refreshes
 * from either end, a tap opens a playlist, and a left swipe deletes one after confirmation.
 * getAllMyList stores the rows in getMyPlayListResponseData and builds a fresh adapter over that
 * same list, so the tap, swipe and play handlers all index one shared list by row position. A
 * swipe opens a confirm dialog whose Yes button sends deletePlayList and removes the row locally;
 * the dialog is kept in a field because the delete callbacks close it. The live instance is
 * exposed through a public static field.
 */
package com.welrinia.bhagwan.fragments.playlist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.MyPlayListAdapters;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.RequestModel.DeletePlayList.RequestDeletePlayList;
import com.welrinia.bhagwan.models.RequestModel.GetMyPlayList.RequestGetMyPlayList;
import com.welrinia.bhagwan.models.ResponseModel.GetMyPlayList.GetMyPlayListResponse;
import com.welrinia.bhagwan.models.ResponseModel.GetMyPlayList.GetMyPlayListResponseData;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.RecyclerItemClickListener;
import com.welrinia.bhagwan.utility.RecyclerItemTouchHelper;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentPlayList extends Fragment implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    /**
     * Used only for getAPIInstance(), which supplies the service behind both requests in this
     * class.
     */
    private MyApplication myApplication = new MyApplication();
    /**
     * Assigned in onCreateView, so it points at the instance whose view was built most recently
     * and is null before that.
     */
    public static FragmentPlayList fragmentPlayList;


    private static final String ARG_KEY_NUMBER = "tab_number";
    private static Context context;
    private View myView;
    private RecyclerView mMyPlayList;
    /**
     * Holds the dialog from the latest swipe; every path through deletePlayList calls dismiss on
     * it, so onSwiped must have set it before deletePlayList runs.
     */
    private Dialog confrimDeleteDialog;
    /**
     * Rows of the last non-empty response, null until one arrives; row positions from taps, swipes
     * and playPoase index this list directly.
     */
    private List<GetMyPlayListResponseData> getMyPlayListResponseData;
    private MyPlayListAdapters myPlayListAdapter;
    private SwipyRefreshLayout swipyRefreshLayoutDirection;
    /**
     * Empty-state text: shown when the load fails or returns no playlists, hidden while rows are
     * shown.
     */
    private TextView mTxtWarn;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.fragment_playlist, container, false);
        initView(myView);
        fragmentPlayList = this;
        return myView;
    }

    private void initView(View view) {
        // Asks the shared Utility for a full-screen ad each time the view is built.
        Utility.getSharedInstance().showAdsFullScreen();
        mTxtWarn = (TextView) view.findViewById(R.id.txtWarn);
        swipyRefreshLayoutDirection = view.findViewById(R.id.swipe_refresh_layout);
        // BOTH lets a pull at the top or the bottom edge trigger the same full reload.
        swipyRefreshLayoutDirection.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mTxtWarn.setVisibility(View.GONE);
        view.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));
        mMyPlayList = view.findViewById(R.id.listViewAlbum);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mMyPlayList.setLayoutManager(mLayoutManager);
        mMyPlayList.setItemAnimator(new DefaultItemAnimator());
        // The load starts before the swipe and tap handlers are attached, and
        // getMyPlayListResponseData stays null until its reply arrives.
        getAllMyList();

        // Drag flags of 0 disable moving rows, and LEFT is the only swipe direction; swipes are
        // reported to onSwiped through this fragment as the listener.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(mMyPlayList);
        swipyRefreshLayoutDirection.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                getAllMyList();
            }
        });
        // The tapped position indexes the last loaded list; the row's id is stored under
        // "play_list_id" after showPlayListSongs is called, and FragmentPlayListSongs reads that
        // key when it builds its view.
        mMyPlayList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ((DashBoardActivity) getActivity()).showPlayListSongs(getMyPlayListResponseData.get(position).getName());
                SharedPreferenceManager.getInstance().writeString("play_list_id", getMyPlayListResponseData.get(position).getId());

            }
        }));

    }

    public FragmentPlayList() {
    }

    /**
     * Stores the number under "tab_number"; nothing in this class reads that argument back.
     */
    public static FragmentPlayList newInstance(int result) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_KEY_NUMBER, result);
        FragmentPlayList fragment = new FragmentPlayList();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The progress dialog is shown before the connectivity check. The callbacks below dismiss it
     * when a request was sent, otherwise it is dismissed at once.
     */
    public void deletePlayList(String id) {
        Utility.getSharedInstance().showProgressDialog(getActivity());
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            String userId = SharedPreferenceManager.getInstance().readString("id", "");
            RequestDeletePlayList requestDeletePlayList = new RequestDeletePlayList();
            // The request carries only the playlist id and the API key.
            requestDeletePlayList.setId(id);
            requestDeletePlayList.setxAPIKEY(Config.X_API_KEY);
            myApplication.getAPIInstance().deletePlayList(requestDeletePlayList).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    // A null body covers non-2xx replies and empty bodies. In that branch the
                    // confirm dialog is closed as well.
                    if (jsonObject != null) {
                        confrimDeleteDialog.dismiss();
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(getActivity(), "Removed from playlist", Toast.LENGTH_SHORT).show();
                        // Only redraws, because the Yes handler in onSwiped already removed the
                        // row before this reply could arrive.
                        myPlayListAdapter.notifyDataSetChanged();
                    } else {
                        confrimDeleteDialog.dismiss();
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(getActivity(), "Api issue", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // No reload happens on failure, so the row removed locally stays gone and only
                    // a toast reports the failure.
                    confrimDeleteDialog.dismiss();
                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(getActivity(), "Api failure", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline, both dialogs close with no toast, and the Yes handler still removes the row
            // locally after this returns.
            confrimDeleteDialog.dismiss();
            Utility.getSharedInstance().dismissProgressDialog();
        }
    }


    /**
     * Loads the playlists for the user id stored under "id" (empty when absent) and rebuilds the
     * adapter on every non-empty reply.
     */
    public void getAllMyList() {
        Utility.getSharedInstance().showProgressDialog(getActivity());
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            String userId = SharedPreferenceManager.getInstance().readString("id", "");
            RequestGetMyPlayList requestGetMyPlayList = new RequestGetMyPlayList();
            requestGetMyPlayList.setUserId(userId);
            requestGetMyPlayList.setxAPIKEY(Config.X_API_KEY);
            myApplication.getAPIInstance().getMyPlayList(requestGetMyPlayList).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    // Success needs a body whose "error" field is 0: {"error":0,"respon":[...]}
                    // goes on, while {"error":1} takes the else branch and shows the empty-state
                    // text.
                    if (jsonObject != null && jsonObject.get("error").getAsInt() == 0) {
                        Gson gson = new Gson();
                        Utility.getSharedInstance().dismissProgressDialog();
                        // When "respon" is missing, only the progress dialog is closed; the list's
                        // visibility and the refresh spinner are left as they were.
                        if (jsonObject.get("respon") != null) {
                            if (jsonObject.get("respon").getAsJsonArray().size() > 0) {
                                mTxtWarn.setVisibility(View.GONE);
                                mMyPlayList.setVisibility(View.VISIBLE);
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                // The whole object is parsed, and getRespon() then yields the
                                // rows.
                                GetMyPlayListResponse getMyPlayListResponse = gson.fromJson(jsonObject, GetMyPlayListResponse.class);
                                getMyPlayListResponseData = getMyPlayListResponse.getRespon();
                                // A new adapter over the newly parsed list replaces the old one,
                                // so play flags set earlier by playPoase do not carry over.
                                myPlayListAdapter = new MyPlayListAdapters(getActivity(), getMyPlayListResponseData);
                                mMyPlayList.setAdapter(myPlayListAdapter);
                            } else {
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                mTxtWarn.setVisibility(View.VISIBLE);
                                mMyPlayList.setVisibility(View.GONE);
                                Utility.getSharedInstance().dismissProgressDialog();
                            }
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        Utility.getSharedInstance().dismissProgressDialog();
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMyPlayList.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    swipyRefreshLayoutDirection.setRefreshing(false);
                    Utility.getSharedInstance().dismissProgressDialog();
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMyPlayList.setVisibility(View.GONE);
                }
            });
        } else {
            // Offline, only the spinner and the progress dialog stop; the list and the warning
            // keep their previous visibility.
            swipyRefreshLayoutDirection.setRefreshing(false);
            Utility.getSharedInstance().dismissProgressDialog();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Swipes on any other holder type open no dialog.
        if (viewHolder instanceof MyPlayListAdapters.HeaderHolder) {

            String name = getMyPlayListResponseData.get(viewHolder.getAdapterPosition()).getName();

            final GetMyPlayListResponseData deletedItem = getMyPlayListResponseData.get(viewHolder.getAdapterPosition());
            final int deletedIndex = viewHolder.getAdapterPosition();
            confrimDeleteDialog = new Dialog(getActivity());
            confrimDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            confrimDeleteDialog.setContentView(R.layout.dialog_confrim_delete);
            confrimDeleteDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            confrimDeleteDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            confrimDeleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            confrimDeleteDialog.show();
            // With cancel disabled, the dialog closes only through Yes, No or the delete
            // callbacks.
            confrimDeleteDialog.setCancelable(false);
            Button butYes = (Button) confrimDeleteDialog.findViewById(R.id.butYes);
            Button butNo = (Button) confrimDeleteDialog.findViewById(R.id.butNo);
            butNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confrimDeleteDialog.dismiss();
                    // Redrawing puts the swiped row back in place, because No keeps the playlist.
                    myPlayListAdapter.notifyDataSetChanged();
                }
            });
            butYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read before removeItem, while the holder's position still refers
                    // to the swiped row.
                    deletePlayList(getMyPlayListResponseData.get(viewHolder.getAdapterPosition()).getId());
                    myPlayListAdapter.removeItem(viewHolder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Copies pos to DashBoardActivity.PostionOfPlay, clears every other row's flag, then toggles
     * row pos. For example, flags [true,false,false] with pos 1 become [false,true,false], and a
     * second call with pos 1 gives [false,false,false].
     */
    public void playPoase(int pos) {
        DashBoardActivity.PostionOfPlay = pos;
        try {
            if (getMyPlayListResponseData != null) {
                for (int i = 0; i < getMyPlayListResponseData.size(); i++) {
                    {
                        if (i != pos) {
                            getMyPlayListResponseData.get(i).setPlayStop(false);
                        }
                    }

                }
            }

            // A null list or an out-of-range pos throws here; the exception is caught below, so
            // the adapter is not notified in that case.
            if (getMyPlayListResponseData.get(pos).getPlayStop()) {
                getMyPlayListResponseData.get(pos).setPlayStop(false);
            } else {
                getMyPlayListResponseData.get(pos).setPlayStop(true);

            }
            myPlayListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
