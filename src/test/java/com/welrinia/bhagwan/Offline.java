/*
 * Prepares a logged-in DashBoardActivity and gives tests access to its list rows, the video player
 * launch and offline downloads. Downloads run by popping each started service intent and running
 * DownloadService by hand. Each one waits until its TRACK_TABLE row exists and the service has
 * stopped itself. stored queries that table, while decrypted and served read the saved file and
 * the remote original, so tests can compare their bytes.
 */
package com.welrinia.bhagwan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.*;
import com.welrinia.bhagwan.front_end_layer.activities.easy_video_player.VideoPlayerActivity;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import java.io.*;
import java.net.URL;
import java.util.Arrays;

import javax.crypto.*;
import javax.crypto.spec.SecretKeySpec;

/** Shared steps of the video and download tests: the logged-in main screen, list rows, downloads. */
public final class Offline {
    public static final String MEDIA = "https://media-storage.example/";

    public static DashBoardActivity dashboard() {
        // Sets id, langID and or_cat to "1" before the activity is built, so its first load sees a
        // signed-in user.
        for (String[] p : new String[][]{{"id", "1"}, {"langID", "1"}, {"or_cat", "1"}}) {
            SharedPreferenceManager.getInstance().writeString(p[0], p[1]);
        }
        // Resets the static download flag, which would otherwise carry over from an earlier test.
        DashBoardActivity.isdownloading = false;
        // Grants storage permission up front, so download paths don't stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(DashBoardActivity.class).setup().get();
    }

    /** A view of a row of the list with this id, once the list has that row. */
    public static View row(DashBoardActivity activity, int listId, int position, int viewId) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(listId);
        // Waits for data; e.g. position 2 needs at least 3 items. The idles before and after let
        // the request start and the holder bind.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    /** Asserts that the video player was started on queue[index], with that queue. */
    public static void playerStarted(DashBoardActivity activity, int index, String... queue) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(queue[index], started.getStringExtra("url"));
        // Checks the static queue and index that the activity sets, in order, not just the intent.
        assertEquals(Arrays.asList(queue), DashBoardActivity.AutoplaylistVDOURL);
        assertEquals(index, DashBoardActivity.AutoIndex);
    }

    public static String text(DashBoardActivity activity, int listId, int position, int viewId) {
        return ((TextView) row(activity, listId, position, viewId)).getText().toString();
    }

    /** Runs each DownloadService start in turn, until it has stored its TRACK_TABLE row and stopped. */
    public static int runStartedDownloads() {
        int n = 0;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // Other services are popped and skipped, so they are neither run nor counted.
            if (!intent.getComponent().getClassName().equals(DownloadService.class.getName())) {
                continue;
            }
            String id = intent.getStringExtra("id");
            // ++n gives each start a fresh start id: 1, 2, and so on.
            DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, ++n).get();
            Wait.until(() -> stored(id) && shadowOf(service).isStoppedBySelf());
            ShadowLooper.idleMainLooper();
        }
        return n;
    }

    public static boolean stored(String id) {
        // The id is bound as a query argument, and any matching row counts.
        return new DataSQLHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT id FROM TRACK_TABLE WHERE id=?", new String[]{id}).getCount() > 0;
    }

    public static byte[] decrypted(File file) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        // Decrypts with a fixed key taken as raw bytes; the transformation "AES" uses the
        // provider's default mode and padding.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("AES_KEY_PLACEHOLDER_0000".getBytes(), "AES"));
        return read(new CipherInputStream(new FileInputStream(file), cipher));
    }

    public static byte[] served(String path) throws Exception {
        return read(new URL(MEDIA + path).openStream());
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(b)) != -1; ) {
            out.write(b, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
