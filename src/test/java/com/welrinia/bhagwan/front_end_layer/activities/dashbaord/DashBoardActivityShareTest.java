/*
 * Checks the sharing entry points of DashBoardActivity. Each is called on a bare new
 * DashBoardActivity() with the started dash passed in, so dialogs, toasts and started intents land
 * on dash. The link case waits for the chooser intent and checks the text it would send. The
 * community cases store the user id, track_type and id_track in preferences before opening the
 * community picker. They then confirm through the API that the new post carries the track id and
 * that it shows up on the community's page.
 */
package com.welrinia.bhagwan.front_end_layer.activities.dashbaord;

import static com.welrinia.bhagwan.Communities.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

/** The share buttons of track, video and event rows call these on a never-started DashBoardActivity. */
@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityShareTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own started dashboard.
     */
    private final DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();

    @Test
    public void aTrackIsSharedAsALink() {
        SharedPreferenceManager.getInstance().writeString("id", "1");
        // 101 appears in the link as av_id, and user_id comes out as 1.
        new DashBoardActivity().callSharingingAPI(101, 1, 1, dash);
        Wait.until(() -> shadowOf(dash).peekNextStartedActivity() != null);
        // The share is wrapped in a chooser, so the ACTION_SEND intent is the EXTRA_INTENT of the
        // one actually started.
        Intent share = shadowOf(dash).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String link = share.getStringExtra(Intent.EXTRA_TEXT);
        // Only the prefix and two query parameters are checked, so parameter order does not
        // matter.
        assertTrue(link, link.startsWith("https://backend.example/share?") && link.contains("av_id=101") && link.contains("user_id=1"));
    }

    private void sharedToACommunityShowsInItsPosts(String trackType, String trackId) throws Exception {
        String name = unique("Shares"), id = create("1", name);
        SharedPreferenceManager prefs = SharedPreferenceManager.getInstance();
        prefs.writeString("id", "1");
        prefs.writeString("track_type", trackType);
        prefs.writeString("id_track", trackId);
        new DashBoardActivity().showCommDialog(dash);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.listViewAlbum);
        // The picker lists user 1's communities asynchronously.
        Wait.until(() -> row(list, name) != null);
        tap(list, row(list, name));
        Wait.until(() -> !picker.isShowing());
        assertEquals("Shared to community", ShadowToast.getTextOfLatestToast());
        // The community was just created, so the shared item is its only post and get(0) picks it.
        JsonObject post = api().getCommunityPost(KEY, id, "10", "0").execute().body()
                .getAsJsonArray("resultObject").get(0).getAsJsonObject();
        assertEquals(trackId, post.get("track_id").getAsString());
        open("1", id, "1");
        dash.openCommunityDetails(name);
        // executePendingTransactions runs the fragment change now, so the posts list exists before
        // it is looked up.
        dash.getSupportFragmentManager().executePendingTransactions();
        RecyclerView posts = dash.findViewById(R.id.listViewMembers);
        Wait.until(() -> row(posts, post.get("track_name").getAsString()) != null);
    }

    @Test
    public void aTrackIsSharedToACommunity() throws Exception {
        // The same flow runs with the type and id pairs a track, a video and an event use.
        sharedToACommunityShowsInItsPosts("1", "101");
    }

    @Test
    public void aVideoIsSharedToACommunity() throws Exception {
        sharedToACommunityShowsInItsPosts("5", "601");
    }

    @Test
    public void anEventIsSharedToACommunity() throws Exception {
        sharedToACommunityShowsInItsPosts("6", "1");
    }
}
