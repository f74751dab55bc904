/*
 * Builds community fixtures for tests through the app's own Retrofit API and its fixed key, then
 * reads results back by name. create, join, invite and share send requests without checking the
 * replies, and create finds the new id in the owner's list. open and communities write the
 * preference keys the screens read. membersScreen, starts, row and tap drive the UI: they
 * navigate, launch started activities, lay lists out fully and send real touches.
 */
package com.welrinia.bhagwan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.fragments.AudioScreens;
import com.welrinia.bhagwan.fragments.community.FragmentCommunityDetailsMem;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.RequestModel.AddCommunityModel;
import com.welrinia.bhagwan.models.RequestModel.AddToCommunity.*;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.retrofit.IRetrofitAPIMethods;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.UUID;

/** Community set-up for tests through the app's own API client, and rows of lists. */
public final class Communities {
    public static final String KEY = Config.X_API_KEY;

    public static IRetrofitAPIMethods api() {
        return new MyApplication().getAPIInstance();
    }

    public static String unique(String prefix) {
        // Appends the first 8 characters of a random UUID, e.g. "Temple 1a2b3c4d", so names from
        // different runs don't collide in the exact-name lookup of of.
        return prefix + " " + UUID.randomUUID().toString().substring(0, 8);
    }

    /** user's allcombyusrid row of the community called name, or null. */
    public static JsonObject of(String user, String name) throws IOException {
        // Returns the first row whose name matches exactly.
        for (JsonElement e : api().allcombyusrid(user, KEY).execute().body().getAsJsonArray("resultObject")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    public static String create(String owner, String name) throws IOException {
        AddCommunityModel m = new AddCommunityModel();
        m.setName(name);
        m.setShortInfo("About " + name);
        m.setParentUserId(owner);
        api().addCommunity(KEY, m).execute();
        // The reply to addCommunity is not read; the id comes from the owner's list, so the name
        // must be unique for that owner.
        return of(owner, name).get("id").getAsString();
    }

    /** user asks to join; the owner accepts when accept is true. */
    public static void join(String community, String owner, String user, boolean accept) throws IOException {
        // join sends request "2" where invite sends "1"; without accept, no acceptance is sent.
        add(community, owner, user, "2");
        RequestToAcceptCommunity a = new RequestToAcceptCommunity();
        a.setCommunityId(community);
        a.setUserId(user);
        a.setAction("2");
        if (accept) api().acceptOrRejectRequest(KEY, a).execute();
    }

    /** The owner invites user. */
    public static void invite(String community, String owner, String user) throws IOException {
        add(community, owner, user, "1");
    }

    private static void add(String community, String owner, String user, String request) throws IOException {
        RequestToAddMember r = new RequestToAddMember();
        r.setCommunityId(community);
        r.setParentUserId(owner);
        r.setUserId(user);
        r.setRequest(request);
        // The reply is not checked, so callers see the outcome only through later reads such as
        // members or of.
        api().addMemberToComm(KEY, r).execute();
    }

    public static JsonArray members(String community) throws IOException {
        return api().getallCommunityMembers(KEY, community, "2000", "0").execute().body().getAsJsonArray("resultObject");
    }

    public static void share(String community, String user, String trackId, String trackType) throws IOException {
        RequestShareCommunityPost p = new RequestShareCommunityPost();
        p.setCommunityId(community);
        p.setUserId(user);
        p.setTrackId(trackId);
        p.setTrackType(trackType);
        api().addPostToCommunity(KEY, p).execute();
    }

    /** Signs user in with community (owned by owner) open, as LoginActivity and CommunityAdapter write the prefs. */
    public static void open(String user, String community, String owner) {
        SharedPreferenceManager p = SharedPreferenceManager.getInstance();
        // The owner id goes under both own_Com and commParentID_COMM, matching both keys the
        // screens read.
        p.writeString("id", user);
        p.writeString("comm_id", community);
        p.writeString("own_Com", owner);
        p.writeString("commParentID_COMM", owner);
    }

    /** user opens "Communities" of the side menu; the screen shown. */
    public static Fragment communities(DashBoardActivity dash, String user) {
        SharedPreferenceManager.getInstance().writeString("id", user);
        // Row 11 is the side menu's Communities entry; id is written before the tap so the screen
        // loads this user's list.
        return AudioScreens.fromMenu(dash, 11);
    }

    /** The signed-in owner opens community name's details, as its row does, then its friends through his icon there. */
    public static FragmentCommunityDetailsMem membersScreen(DashBoardActivity dash, String name) {
        dash.openCommunityDetails(name);
        // The notification icon on the details screen replaces it in the container with the
        // members screen; the cast fails if anything else is shown.
        AudioScreens.shown(dash).getView().findViewById(R.id.img_notification).performClick();
        return (FragmentCommunityDetailsMem) AudioScreens.shown(dash);
    }

    /** Taps control of from and runs the activity of type that it starts. */
    public static <T extends Activity> T starts(Activity from, View control, Class<T> type) {
        control.performClick();
        // Pops the latest started intent, and the assertion fails if a different activity was
        // started.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // setup runs the new activity through create, start and resume with the captured intent.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Lays list out tall enough for all rows; the row showing text, or null. */
    public static View row(RecyclerView list, String text) {
        // An exact size of 1080 by 200000 makes RecyclerView lay out and bind every row at once,
        // because it only creates views for the visible area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        // Only visible TextViews match, and the search recurses depth-first through nested groups.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** A finger tap on row (lists with a RecyclerItemClickListener answer touches only). */
    public static void tap(RecyclerView list, View row) {
        // The touch point is the row's centre in list coordinates; e.g. a row at top 300 with
        // height 100 gets y 350.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // Down then up at one point, 50 ms apart, reads as a tap, not a scroll or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
