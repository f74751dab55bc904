package com.welrinia.bhagwan.fragments;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.RequestModel.Create_myplaylist.RequestCreatePlayList;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Shared steps of the audio screens' tests: the main screen with a screen in its container, rows, taps. */
public final class AudioScreens {
    private AudioScreens() {
    }

    /** The main screen of logged-in user 1 (English, as the home screen stores it), showing the given screen. */
    public static DashBoardActivity show(Fragment fragment) {
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        SharedPreferenceManager.getInstance().writeString("id", "1");
        SharedPreferenceManager.getInstance().writeString("langID", "1");
        SharedPreferenceManager.getInstance().writeString("txt_more", "none");
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commitNow();
        return activity;
    }

    /** The side menu's row, laid out. */
    public static View navRow(DashBoardActivity activity, int row) {
        RecyclerView nav = activity.findViewById(R.id.navList);
        nav.scrollToPosition(row);
        nav.measure(0, 0);
        nav.layout(0, 0, 600, 4000);
        return nav.findViewHolderForAdapterPosition(row).itemView;
    }

    /** The user taps the side menu's row; the screen it shows. */
    public static Fragment fromMenu(DashBoardActivity activity, int row) {
        navRow(activity, row).findViewById(R.id.navNameLayout).performClick();
        ShadowLooper.idleMainLooper();
        return shown(activity);
    }

    public static Fragment shown(DashBoardActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /** Rows of the list, -1 before it has an adapter. */
    public static int rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The list laid out, with the row at position bound. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger tap on a row (lists whose rows answer through a touch listener). */
    public static void tap(RecyclerView list, int position) {
        View child = row(list, position);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A new playlist of user 1, so that adding to it starts from empty. */
    public static String newPlaylist(String name) throws Exception {
        RequestCreatePlayList body = new RequestCreatePlayList();
        body.setName(name);
        body.setUserId("1");
        body.setxAPIKEY(Config.X_API_KEY);
        JsonObject reply = new MyApplication().getAPIInstance().createMyPlayList(Config.X_API_KEY, body).execute().body();
        return reply.getAsJsonObject("respon").get("id").getAsString();
    }

    /** Types of the tracks of a playlist, as the backend keeps them ("id:type,..."). */
    public static String tracks(String playlistId) throws Exception {
        JsonObject reply = new MyApplication().getAPIInstance().getMySongsFromPlayList(Config.X_API_KEY, playlistId).execute().body();
        StringBuilder out = new StringBuilder();
        reply.getAsJsonArray("respon").forEach(e -> out.append(e.getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString())
                .append(':').append(e.getAsJsonArray().get(0).getAsJsonObject().get("track_type").getAsString()).append(','));
        return out.toString();
    }

    /** Picks the playlist named name in the open add-to-playlist dialog. */
    public static void pickPlaylist(Dialog dialog, String name) {
        RecyclerView list = dialog.findViewById(R.id.listViewAlbum);
        for (int i = 0; i < rows(list); i++) {
            if (name.equals(text(row(list, i), R.id.txtPlayListName))) {
                tap(list, i);
                return;
            }
        }
        throw new AssertionError("no playlist " + name);
    }
}
