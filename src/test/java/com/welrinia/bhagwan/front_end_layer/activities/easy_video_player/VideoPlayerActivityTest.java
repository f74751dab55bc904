/*
 * Checks VideoPlayerActivity along two entry paths. playFromMyVideos goes through the offline
 * dashboard's my-videos list and builds the player from the intent its play button started. The
 * VideoView's URI must then be Config.BASE_VIDEO_URL plus that row's file from FragmentMyVideos'
 * static list, and completion moves on to the next row. The download path sets DashBoardActivity's
 * static flag and queue by hand and writes an AES-encrypted file into the app's files directory.
 * The player must then hand the VideoView a path whose bytes are the plaintext.
 */
package com.welrinia.bhagwan.front_end_layer.activities.easy_video_player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.welrinia.bhagwan.Offline;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.fragments.myvideos.FragmentMyVideos;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.retrofit.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    /** The player as a row of "my videos" (GetAllVideosAdapter) starts it. */
    private VideoPlayerActivity playFromMyVideos(int position) {
        DashBoardActivity dashboard = Offline.dashboard();
        dashboard.openVideoFragment();
        Offline.row(dashboard, R.id.listViewAlbum, position, R.id.btn_play).performClick();
        // Building from the started intent passes the player the same extras the row's play button
        // sent.
        return Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    private String uri(VideoPlayerActivity activity) {
        // Returns the URI string the shadow recorded from the player's setVideoURI call.
        return shadowOf((VideoView) activity.findViewById(R.id.videoView)).getVideoURIString();
    }

    private String file(int position) {
        // Reads the same static list the adapter played from, so the expected URI follows whatever
        // data filled it.
        return Config.BASE_VIDEO_URL + FragmentMyVideos.getEventResponseDataRespon.get(position).getFile();
    }

    @Test
    public void playsTheServedVideo() throws Exception {
        VideoPlayerActivity activity = playFromMyVideos(0);
        assertEquals(file(0), uri(activity));
        // Opens a real connection, so this check needs the served file to answer 200 with type
        // video/mp4.
        HttpURLConnection connection = (HttpURLConnection) new URL(uri(activity)).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertEquals("video/mp4", connection.getContentType());
    }

    @Test
    public void theEndOfAVideoPlaysTheNextOfTheQueue() {
        VideoPlayerActivity activity = playFromMyVideos(0);
        VideoView view = activity.findViewById(R.id.videoView);
        // Calling the registered completion listener directly makes the player act as if the first
        // video had ended.
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertEquals(file(1), uri(activity));
        // AutoIndex is a static on DashBoardActivity and has moved from 0 to 1.
        assertEquals(1, DashBoardActivity.AutoIndex);
    }

    @Test
    public void aDownloadedVideoIsDecryptedAndPlayed() throws Exception {
        byte[] plain = "not really a video, but bytes all the same".getBytes();
        // "AES" alone takes the provider's default mode and padding, which the player's decryption
        // must match for the bytes to come back equal.
        Cipher cipher = Cipher.getInstance("AES");
        // The key bytes must equal those the app decrypts with, or the plaintext check fails.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("AES_KEY_PLACEHOLDER_0000".getBytes(), "AES"));
        File filesDir = RuntimeEnvironment.getApplication().getFilesDir();
        // The %20 stays as three literal characters in the file name, matching the queue entry and
        // the url extra exactly.
        try (FileOutputStream out = new FileOutputStream(new File(filesDir, "my%20clip.mp4"))) {
            out.write(cipher.doFinal(plain));
        }
        // FromDownoadFile picks the decrypting path, and the player clears it again, as the last
        // assertion checks.
        DashBoardActivity.FromDownoadFile = true;
        DashBoardActivity.AutoplaylistVDOURL.clear();
        DashBoardActivity.AutoplaylistVDOURL.add("my%20clip.mp4");
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("url", "my%20clip.mp4")).setup().get();
        VideoView view = activity.findViewById(R.id.videoView);
        // The path is set only after decryption, so it can still be null right after setup.
        Wait.until(() -> shadowOf(view).getVideoPath() != null);
        // The file the player points at must hold exactly the original plaintext.
        assertArrayEquals(plain, Files.readAllBytes(new File(shadowOf(view).getVideoPath()).toPath()));
        assertEquals(false, DashBoardActivity.FromDownoadFile);
    }
}
