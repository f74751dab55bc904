package com.welrinia.bhagwan.front_end_layer.activities.easy_video_player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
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
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    /** As GetAllVideosAdapter opens a video of "my videos". */
    private VideoPlayerActivity open(int index, String... files) {
        DashBoardActivity.AutoplaylistVDOURL.clear();
        DashBoardActivity.AutoplaylistVDOURL.addAll(Arrays.asList(files));
        DashBoardActivity.AutoIndex = index;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("url", files[index]).putExtra("qa", "qa");
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    private String uri(VideoPlayerActivity activity) {
        return shadowOf((VideoView) activity.findViewById(R.id.videoView)).getVideoURIString();
    }

    @Test
    public void playsTheServedVideo() throws Exception {
        VideoPlayerActivity activity = open(0, "video-601.mp4", "video-602.mp4");
        assertEquals(Config.BASE_VIDEO_URL + "video-601.mp4", uri(activity));
        HttpURLConnection connection = (HttpURLConnection) new URL(uri(activity)).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertEquals("video/mp4", connection.getContentType());
    }

    @Test
    public void theEndOfAVideoPlaysTheNextOfTheQueue() {
        VideoPlayerActivity activity = open(0, "video-601.mp4", "video-602.mp4");
        VideoView view = activity.findViewById(R.id.videoView);
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertEquals(Config.BASE_VIDEO_URL + "video-602.mp4", uri(activity));
        assertEquals(1, DashBoardActivity.AutoIndex);
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertEquals(1, DashBoardActivity.AutoIndex);
    }

    @Test
    public void aDownloadedVideoIsDecryptedAndPlayed() throws Exception {
        byte[] plain = "not really a video, but bytes all the same".getBytes();
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("AES_KEY_PLACEHOLDER_0000".getBytes(), "AES"));
        File filesDir = RuntimeEnvironment.getApplication().getFilesDir();
        try (FileOutputStream out = new FileOutputStream(new File(filesDir, "my%20clip.mp4"))) {
            out.write(cipher.doFinal(plain));
        }
        DashBoardActivity.FromDownoadFile = true;
        VideoPlayerActivity activity = open(0, "my%20clip.mp4");
        VideoView view = activity.findViewById(R.id.videoView);
        Wait.until(() -> shadowOf(view).getVideoPath() != null);
        assertArrayEquals(plain, Files.readAllBytes(new File(shadowOf(view).getVideoPath()).toPath()));
        assertEquals(false, DashBoardActivity.FromDownoadFile);
    }
}
