/*
 * Plays one video and steps through the dashboard's video queue. onCreate wires the controller
 * buttons and the end of each video to move(), which updates DashBoardActivity.AutoIndex and hands
 * the queue entry to play(). play() either streams the name from the server or, when the activity
 * was opened from downloads, decrypts the stored copy on a worker thread and plays the result from
 * the cache directory. The download flag is read once at creation, so a whole session either
 * streams or decrypts.
 */
package com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.retrofit.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * The video player: streams Config.BASE_VIDEO_URL + the file name of extra "url", or plays the
 * decrypted copy of a downloaded file; next/previous and the end of a video walk
 * DashBoardActivity.AutoplaylistVDOURL from AutoIndex.
 */
public class FullScreenVideoActivity extends AppCompatActivity {

    private VideoView videoView;
    private boolean fromDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoView = findViewById(R.id.videoView);
        // The first listener steps forward (+1) and the second steps back (-1) in the queue.
        FullScreenMediaController controller = new FullScreenMediaController(this);
        controller.setAnchorView(videoView);
        controller.setPrevNextListeners(v -> move(1), v -> move(-1));
        videoView.setMediaController(controller);
        // A finished video moves on to the next queue entry, so playback continues until the last
        // entry.
        videoView.setOnCompletionListener(mp -> move(1));
        fromDownload = DashBoardActivity.FromDownoadFile;
        // The static flag is consumed here so a later launch streams again unless the flag is set
        // anew.
        DashBoardActivity.FromDownoadFile = false;
        play(getIntent().getStringExtra("url"));
    }

    private void move(int step) {
        // Out-of-range steps are ignored: with AutoIndex 2 and a queue of 3, move(1) gives 3,
        // which fails the size check, so the last video simply stays finished.
        int index = DashBoardActivity.AutoIndex + step;
        if (index >= 0 && index < DashBoardActivity.AutoplaylistVDOURL.size()) {
            DashBoardActivity.AutoIndex = index;
            play(DashBoardActivity.AutoplaylistVDOURL.get(index));
        }
    }

    private void play(final String name) {
        if (!fromDownload) {
            // The name is URI-encoded before it is appended, so spaces and other reserved
            // characters reach the server escaped.
            videoView.setVideoURI(Uri.parse(Config.BASE_VIDEO_URL + Uri.encode(name)));
            videoView.start();
            return;
        }
        // The application context outlives this activity, so the worker thread can still use it
        // after the activity is closed.
        final Context context = getApplicationContext();
        new Thread(() -> {
            try {
                final File plain = decryptDownload(context, name);
                // VideoView may only be touched on the UI thread, so the finished file is handed
                // back through runOnUiThread.
                runOnUiThread(() -> {
                    videoView.setVideoPath(plain.getAbsolutePath());
                    videoView.start();
                });
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> Toast.makeText(context, "Unable to play this video", Toast.LENGTH_LONG).show());
            }
        }).start();
    }

    /**
     * Decrypts the copy DownloadService wrote to getFilesDir() (same cipher and key as its
     * encryptFile) into the cache directory, for a player to read.
     */
    public static File decryptDownload(Context context, String name) throws Exception {
        String key = "AES_KEY_PLACEHOLDER_0000";
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
        // An earlier decrypted file of the same name in the cache is overwritten.
        File out = new File(context.getCacheDir(), name);
        // Try-with-resources closes both streams even when decryption or writing throws; the
        // exception then goes to the caller.
        try (InputStream in = new CipherInputStream(new FileInputStream(new File(context.getFilesDir(), name)), cipher);
             OutputStream os = new FileOutputStream(out)) {
            byte[] d = new byte[1024];
            int b;
            while ((b = in.read(d)) != -1) {
                os.write(d, 0, b);
            }
        }
        return out;
    }
}
