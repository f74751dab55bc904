/*
 * Runs on the IntentService worker thread to download a media item and its image, keep the media
 * AES-encrypted in app-private storage, and record the item in TRACK_TABLE. onHandleIntent copies
 * the intent extras into fields, shows notification 0, then fetches the image through
 * initDownloadImage and the media through initDownload, both with blocking Retrofit calls. The
 * media is first written to external storage. encryptFile then encrypts it into getFilesDir under
 * the same name and calls AddToDB, which inserts or updates the row by id, and the external plain
 * copy is deleted. Progress reaches the UI as Download objects broadcast locally under
 * message_progress and through notification 0.
 */
package com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.retrofit.Config;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;

public class DownloadService extends IntentService {
    /**
     * Set by downloadFile so the error handler in initDownload can delete a partially written
     * external file.
     */
    File outputFile;
    /**
     * These fields are filled from the intent extras in onHandleIntent, and each is null when the
     * intent has no extras.
     */
    String fileName;
    String url;
    String fileType;
    String image;
    String itemId;
    String imageUrl;
    String itemName;

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void AddToDB(String url, String outputFile, String fileType, String image, String itemId, String imageUrl, String itemName) {

        // The type defaults to VDO and becomes ADO when the file name contains an audio extension
        // anywhere, matched case-insensitively; for example, Song.MP3 gives ADO. This value goes
        // only into JSON_DATA, while the Type column stores the fileType extra.
        String type_detail = "VDO";

        if (outputFile.toLowerCase().contains(".mp3".toLowerCase()) ||
                outputFile.toLowerCase().contains(".pcm".toLowerCase()) ||
                outputFile.toLowerCase().contains(".mid".toLowerCase()) || outputFile.toLowerCase().contains(".wav".toLowerCase())
                || outputFile.toLowerCase().contains(".mid".toLowerCase())
                || outputFile.toLowerCase().contains(".aif".toLowerCase())) {

            type_detail = "ADO";
        }

        JSONObject object = new JSONObject();
        try {
            object.put("File_Name", outputFile);
            object.put("Type", type_detail);
            object.put("URL", url);
            object.put("Image", image);
            object.put("id", itemId);
            object.put("name", itemName);
            object.put("Image_url", imageUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Getting the writable database creates TRACK_TABLE through onCreate on first use.
        DataSQLHelper sqlHelper = new DataSQLHelper(getApplicationContext());
        SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("JSON_DATA", object.toString());
        values.put("File_Name", outputFile);
        values.put("Type", fileType);
        values.put("URL", url);
        values.put("Image", image);
        values.put("id", itemId);
        values.put("Image_url", image);
        values.put("name", itemName);

        // Looks up the id first because id is the primary key. An existing row is updated in place
        // and otherwise a new row is inserted, so downloading the same item twice leaves one row.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM TRACK_TABLE WHERE id=?", new String[]{String.valueOf(itemId)});
        if (cursor.getCount() > 0) {
            sqlHelper.update_rows(sqLiteDatabase, "TRACK_TABLE", values, "id=?", itemId);
        } else {
            sqlHelper.insert_rows(sqLiteDatabase, "TRACK_TABLE", values);
        }
        cursor.close();
        sqLiteDatabase.close();

        // Reached only after encryption completed, so the 100% broadcast and stopSelf come after
        // the file is stored.
        onDownloadComplete();
        stopSelf();
    }

    /**
     * Copies src to dst in 1 KB chunks, overwriting dst. The path comparison returns early when
     * both name the same file, because opening the FileOutputStream would otherwise truncate that
     * file before it is read.
     */
    private boolean copyFile(File src, File dst) throws IOException {
        if (src.getAbsolutePath().toString().equals(dst.getAbsolutePath().toString())) {
            return true;
        }

        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dst);

        try {
        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        } finally {
            in.close();
            out.close();
        }

        return true;
    }

    /**
     * Streams the response body into fileName in the external storage root, reporting progress
     * about once per second. It then encrypts that file into getFilesDir and deletes the external
     * copy.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void downloadFile(ResponseBody body, String url, String fileName, String fileType, String image, String itemId, String imageUrl, String itemName) throws IOException {
        int count;
        byte[] data = new byte[4096];
        // contentLength is -1 when the size is unknown. A value of 0 makes the long division for
        // progress throw ArithmeticException, which initDownload catches and reports as No Data
        // Found.
        long fileSize = body.contentLength();
        InputStream inputStream = new BufferedInputStream(body.byteStream(), 8192);
        File outputFiles = new File(Environment.getExternalStorageDirectory().getPath(), fileName);
        outputFile = outputFiles;
        OutputStream output = new FileOutputStream(outputFiles);
        try {
        long total = 0;
        long startTime = System.currentTimeMillis();
        int timeCount = 1;
        while ((count = inputStream.read(data)) != -1) {
            total += count;
            // Sizes are in whole MiB. A 5,242,880-byte file gives totalFileSize 5, and after
            // 2,621,440 bytes current is 2.5, which Math.round turns into 3.
            totalFileSize = (int) (fileSize / (Math.pow(1024, 2)));
            double current = Math.round(total / (Math.pow(1024, 2)));

            // Multiplying before dividing keeps the integer percentage exact; for example,
            // 2,621,440 of 5,242,880 bytes gives 50.
            int progress = (int) ((total * 100) / fileSize);

            long currentTime = System.currentTimeMillis() - startTime;

            Download download = new Download();
            download.setTotalFileSize(totalFileSize);

            // timeCount counts the seconds already reported, so at most one notification and
            // broadcast goes out per elapsed second, not one per 4 KB chunk. The first goes after
            // 1000 ms and the next after 2000 ms.
            if (currentTime > 1000 * timeCount) {
                download.setCurrentFileSize((int) current);
                download.setProgress(progress);
                sendNotification(download);
                timeCount++;
            }

            output.write(data, 0, count);
        }

        // Uses the same name but under getFilesDir, the app-private directory that receives the
        // encrypted copy.
        String outputInternal = new File(getApplicationContext().getFilesDir(), fileName).getAbsolutePath();
        String outputExternal = outputFiles.getAbsolutePath();

        try {
            // The output stream is still open here, but FileOutputStream writes without buffering,
            // so encryptFile reads every byte written so far.
            encryptFile(outputExternal, outputInternal, url, fileName, fileType, image, itemId, imageUrl, itemName);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // A cipher setup failure deletes the plain copy and skips AddToDB. An IOException from
            // encryptFile is not caught here and reaches initDownload instead.
            outputFiles.delete();
        } catch (NoSuchPaddingException e) {
            outputFiles.delete();
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            outputFiles.delete();
            e.printStackTrace();
        }

        output.flush();
        } finally {
            output.close();
            inputStream.close();
        }

        // Removes the plain external copy so that only the encrypted file remains.
        outputFiles.delete();
    }

    /**
     * Uses the same streaming loop for the image, saved under the image name, but sends no
     * progress. The file is then copied unencrypted into getFilesDir and the external copy is
     * deleted.
     */
    private void downloadFileImage(ResponseBody body, String url, String fileName, String fileType, String image, String itemId, String imageUrl, String itemName) {
        try {
            int count;
            byte[] data = new byte[4096];
            long fileSize = body.contentLength();
            InputStream inputStream = new BufferedInputStream(body.byteStream(), 8192);
            File outputFile = new File(Environment.getExternalStorageDirectory().getPath(), image);
            OutputStream output = new FileOutputStream(outputFile);
            try {
            long total = 0;
            long startTime = System.currentTimeMillis();
            int timeCount = 1;
            while ((count = inputStream.read(data)) != -1) {
                total += count;
                totalFileSize = (int) (fileSize / (Math.pow(1024, 2)));
                double current = Math.round(total / (Math.pow(1024, 2)));

                int progress = (int) ((total * 100) / fileSize);

                long currentTime = System.currentTimeMillis() - startTime;

                if (currentTime > 1000 * timeCount) {

                    timeCount++;
                }

                output.write(data, 0, count);
            }

            copyFile(outputFile,new File(getApplicationContext().getFilesDir(), image));

            output.flush();
            } finally {
                output.close();
                inputStream.close();
            }

            outputFile.delete();
        }catch (Exception e){
// Any failure here is reported as No Image Found, including a null body from a non-success
// response. The media download still runs afterwards.
Toast.makeText(getApplicationContext(),"No Image Found",Toast.LENGTH_SHORT).show();
        }
    }

    public DownloadService() {
        // Names the worker thread, on which IntentService handles queued intents one at a time.
        super("Download Service");
    }
    /**
     * Runs on the worker thread once for each queued intent.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onHandleIntent(Intent intent) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_download)
                .setContentTitle("Download")
                .setContentText("Downloading File")
                .setAutoCancel(true);
        // Notification id 0 is reused by sendNotification, onDownloadComplete and onTaskRemoved.
        notificationManager.notify(0, notificationBuilder.build());
        Bundle extras = intent.getExtras();
        if (extras == null) {
            fileName = null;
            fileType = null;
            url = null;
            image = null;
            itemId = null;
            imageUrl = null;
            itemName = null;
        } else {
            fileName = extras.getString("File_Name");
            fileType = extras.getString("Type");
            url = extras.getString("URL");
            image = extras.getString("Image");
            itemId = extras.getString("id");
            // The extra key is Image_URL, which differs from the Image_url column name.
            imageUrl = extras.getString("Image_URL");
            itemName = extras.getString("name");
        }

        // Fetches the image first and the media second. The image step catches its own errors, so
        // a missing image does not stop the media download.
        initDownloadImage(url, fileName, fileType, image, itemId, imageUrl, itemName);
        initDownload(url, fileName, fileType, image, itemId, imageUrl, itemName);
    }
    private void initDownloadImage(String url, String fileName, String fileType, String image, String itemId, String imageUrl, String itemName) {
        try {
            RetrofitInterface retrofitInterface = new Retrofit.Builder()
                    .baseUrl(Config.BASE_URL_FOR_DOWNLOAD)
                    .build().create(RetrofitInterface.class);

            // execute blocks the worker thread until the response arrives; body() is null for a
            // non-success status.
            Call<ResponseBody> request = retrofitInterface.downloadFilesURL(imageUrl);
            ResponseBody file = request.execute().body();
            downloadFileImage(file, url, fileName, fileType, image, itemId, imageUrl, itemName);
        } catch (Exception e) {
            if (outputFile != null) {
                outputFile.delete();
            }
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_SHORT).show();
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initDownload(String url, String fileName, String fileType, String image, String itemId, String imageUrl, String itemName) {

        RetrofitInterface retrofitInterface = new Retrofit.Builder()
                .baseUrl(Config.BASE_URL_FOR_DOWNLOAD)
                .build().create(RetrofitInterface.class);

        Call<ResponseBody> request = retrofitInterface.downloadFilesURL(url);
        try {
            ResponseBody file = request.execute().body();
            downloadFile(file, url, fileName, fileType, image, itemId, imageUrl, itemName);
        } catch (Exception e) {
            // Within this service, the dashboard's downloading flag is cleared only on this
            // failure path.
            DashBoardActivity.isdownloading = false;
            if (outputFile != null) {
                outputFile.delete();
            }
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Broadcasts a final progress of 100, then posts notification 0 again as File Downloaded with
     * its progress bar removed by setProgress(0, 0, false).
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void onDownloadComplete() {
        Download download = new Download();
        download.setProgress(100);
        sendIntent(download);
        notificationManager.cancel(0);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText("File Downloaded");
        notificationManager.notify(0, notificationBuilder.build());
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void sendIntent(Download download) {
        // Receivers registered with LocalBroadcastManager for message_progress get the Download
        // object as the download extra.
        Intent intent = new Intent("message_progress");
        intent.putExtra("download", download);
        LocalBroadcastManager.getInstance(DownloadService.this).sendBroadcast(intent);
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void sendNotification(Download download) {
        sendIntent(download);
        notificationBuilder.setProgress(100, download.getProgress(), false);
        String FileSize = String.valueOf(download.getCurrentFileSize()) + ".00";
        String TotalFileSize = String.valueOf(download.getTotalFileSize()) + ".00";
        // Computes the percentage from whole-MiB counts; for example, 3 of 5 gives 60.0. A total
        // under 1 MiB truncates to 0, and the division then yields NaN or Infinity.
        float flects = (Float.parseFloat(FileSize) / Float.parseFloat(TotalFileSize)) * 100;

        float amountClacu = flects;
        // Longer text is cut to six characters, so 1 of 3, which is 33.333332, shows as 33.333.
        if (String.valueOf(flects).length() > 6) {
            String amount = String.valueOf(amountClacu).substring(0, 6);
            notificationBuilder.setContentText("downloading..." + amount + " " + "%");
        } else {
            notificationBuilder.setContentText("downloading..." + amountClacu + " " + "%");

        }
        notificationManager.notify(0, notificationBuilder.build());
    }
    /**
     * Created in onHandleIntent. The other methods use it, so they rely on onHandleIntent having
     * run first.
     */
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Total size in whole MiB, rewritten on every chunk by both download loops.
     */
    private int totalFileSize;

    /**
     * Only removes notification 0 when the app's task is removed; the download itself keeps
     * running.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        notificationManager.cancel(0);
    }
    /**
     * Encrypts infile into outfile with AES using a key taken from a string constant. The key
     * bytes must be 16, 24 or 32 long, or init throws InvalidKeyException and downloadFile deletes
     * the external copy.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    void encryptFile(String infile, String outfile, String url, String outputFile, String fileType, String image, String itemId, String imageUrl, String itemName) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        FileInputStream fis = new FileInputStream(infile);
        FileOutputStream fos = new FileOutputStream(outfile);
        try {

        String key = "AES_KEY_PLACEHOLDER_0000";
        SecretKeySpec sks = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, sks);

        CipherOutputStream cos = new CipherOutputStream(fos, cipher);
        int b;
        byte[] d = new byte[1024];
        while ((b = fis.read(d)) != -1) {
            cos.write(d, 0, b);
        }

        cos.flush();
        // Closing the CipherOutputStream writes the final padded block and closes fos, so the
        // later fos.close has nothing left to do.
        cos.close();
        } finally {
            fos.close();
            fis.close();
        }
        // Runs only after both streams closed without an exception. The value passed as outputFile
        // is the bare fileName, so File_Name stores a name inside getFilesDir, not a path.
        AddToDB(url, outputFile, fileType, image, itemId, imageUrl, itemName);
    }
}
