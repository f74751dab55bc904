package com.welrinia.bhagwan;

import android.app.Application;
import android.content.Intent;

import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.DataSQLHelper;
import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.DownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

import static org.robolectric.Shadows.shadowOf;

/** Runs the downloads the app has started and reads what they stored. */
public final class Offline {
    private Offline() {
    }

    /** Runs each DownloadService start in turn, waiting until its TRACK_TABLE row is written. */
    public static int runStartedDownloads() {
        Application app = RuntimeEnvironment.getApplication();
        int n = 0;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String id = intent.getStringExtra("id");
            DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, ++n).get();
            Wait.until(() -> stored(id) && shadowOf(service).isStoppedBySelf());
            ShadowLooper.idleMainLooper();
        }
        return n;
    }

    public static boolean stored(String id) {
        return new DataSQLHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT id FROM TRACK_TABLE WHERE id=?", new String[]{id}).getCount() > 0;
    }

    public static byte[] decrypted(File file) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("AES_KEY_PLACEHOLDER_0000".getBytes(), "AES"));
        return read(new CipherInputStream(new FileInputStream(file), cipher));
    }

    public static byte[] served(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) {
            out.write(b, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
