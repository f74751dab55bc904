package com.welrinia.bhagwan.fragments.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.RequestModel.Create_myplaylist.RequestCreatePlayList;
import com.welrinia.bhagwan.models.RequestModel.GetMyPlayList.RequestGetMyPlayList;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import android.os.Looper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentPlayListTest {

    public static DashBoardActivity dash;

    public static RecyclerView openPlaylists() {
        SharedPreferenceManager.getInstance().writeString("id", "1");
        dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        FragmentPlayList playlists = FragmentPlayList.newInstance(0);
        dash.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, playlists).commitNow();
        RecyclerView list = playlists.getView().findViewById(R.id.listViewAlbum);
        Wait.until(() -> list.getAdapter() != null);
        return list;
    }

    /** Lays the list out at 480 x 4000 px and returns its rows' titles. */
    public static List<String> names(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtPlayListName)).getText().toString());
        }
        return names;
    }

    public static View row(RecyclerView list, String name) {
        return list.getChildAt(names(list).indexOf(name));
    }

    static void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    public static void tap(RecyclerView list, View row) {
        touch(list, MotionEvent.ACTION_DOWN, 240, row.getY() + 10);
        touch(list, MotionEvent.ACTION_UP, 240, row.getY() + 10);
    }

    private static void swipeLeft(RecyclerView list, View row) {
        float y = row.getY() + 10;
        touch(list, MotionEvent.ACTION_DOWN, 460, y);
        for (int x = 440; x >= 20; x -= 20) {
            touch(list, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(list, MotionEvent.ACTION_UP, 20, y);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static List<String> serverNames() throws Exception {
        RequestGetMyPlayList ask = new RequestGetMyPlayList();
        ask.setUserId("1");
        ask.setxAPIKEY(Config.X_API_KEY);
        List<String> names = new ArrayList<>();
        for (JsonElement p : new MyApplication().getAPIInstance().getMyPlayList(ask).execute().body().getAsJsonArray("respon")) {
            names.add(p.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    @Test
    public void listsMyPlaylists() {
        List<String> names = names(openPlaylists());
        assertTrue(names.toString(), names.contains("Morning") && names.contains("Evening"));
        assertFalse(names.contains("Ravi mix"));
        View row = row(dash.findViewById(R.id.listViewAlbum), "Morning");
        assertEquals("Playlist", ((TextView) row.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void swipeAsksFirstNoKeepsTheRowYesDeletesIt() throws Exception {
        String name = "Swipe me " + System.nanoTime();
        RequestCreatePlayList create = new RequestCreatePlayList();
        create.setName(name);
        create.setUserId("1");
        create.setxAPIKEY(Config.X_API_KEY);
        new MyApplication().getAPIInstance().createMyPlayList(Config.X_API_KEY, create).execute();
        RecyclerView list = openPlaylists();

        swipeLeft(list, row(list, name));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.butNo).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ask.isShowing());
        assertTrue(names(list).contains(name));
        assertEquals(0f, row(list, name).getTranslationX(), 0f);

        swipeLeft(list, row(list, name));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.butYes).performClick();
        Wait.until(() -> !confirm.isShowing());
        assertEquals("Removed from playlist", ShadowToast.getTextOfLatestToast());
        assertFalse(names(list).contains(name));
        assertTrue(names(list).contains("Morning"));
        assertFalse(serverNames().contains(name));
    }
}
