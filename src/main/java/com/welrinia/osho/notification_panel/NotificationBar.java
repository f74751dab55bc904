/*
 * Posts an ongoing custom-layout notification under id 2 showing a song's name and cover. The
 * constructor builds the builder and RemoteViews, lets setListeners fill the view, then posts. The
 * play button opens NotificationReturnSlot with a "volume" extra, and setListeners also toggles
 * playback through MediaController, keeping the toggle state in mSong. The cover is fetched over
 * the network inside setListeners, so the constructor waits until that fetch ends or fails.
 */
package com.welrinia.osho.notification_panel;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.manager.MediaController;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;

import java.io.InputStream;
import java.net.URL;

public class NotificationBar {

    private NotificationCompat.Builder nBuilder;
    private NotificationManager nManager;
    private RemoteViews remoteView;
    private SongDetail songDetail;
    /**
     * Per-instance toggle: false means the next setListeners call pauses, true means it resumes.
     */
    private boolean mSong = false;
    private ImageView mImgNotification, mPlay;
    private TextView mtxtNotificationName;
    private Context parent;

    public NotificationBar(Context parent, SongDetail songDetail) {

        this.parent = parent;
        nBuilder = new NotificationCompat.Builder(parent)
                .setContentTitle("Parking Meter")
                .setSmallIcon(R.drawable.osho_logo).setOngoing(true);
        remoteView = new RemoteViews(parent.getPackageName(), R.layout.notificationview);
        this.songDetail = songDetail;
        setListeners(remoteView, songDetail);
        nBuilder.setContent(remoteView);

        nManager = (NotificationManager) parent.getSystemService(Context.NOTIFICATION_SERVICE);
        // notificationCancel cancels this same id 2; NotificationBarNew posts under id 1.
        nManager.notify(2, nBuilder.build());

    }

    public void notificationCancel() {
        nManager.cancel(2);
        // cancelAll also removes every other notification of the app, including the id 1 player
        // notification.
        nManager.cancelAll();
    }

    public void setListeners(RemoteViews view, SongDetail songDetail) {

        Intent volumeIntent = new Intent(parent, NotificationReturnSlot.class);
        volumeIntent.putExtra("DO", "volume");
        // Tapping the play button starts the NotificationReturnSlot activity rather than sending a
        // broadcast.
        PendingIntent pendingVolumeIntent = PendingIntent.getActivity(parent, 0, volumeIntent, 0);
        view.setOnClickPendingIntent(R.id.notifPLAY, pendingVolumeIntent);
        // Concatenating with an empty string shows "null" instead of throwing when the file name
        // is null.
        view.setTextViewText(R.id.txtNameNO, "" + songDetail.getFile_name());
        try {
            // Uri.encode escapes the cover name, so spaces or slashes in it cannot break the path
            // segment after "cover/".
            String coverUrl = Config.PIC_URL + "cover/" + Uri.encode(songDetail.getCover());
            System.out.println("" + coverUrl);
            InputStream coverStream = new URL(coverUrl).openConnection().getInputStream();
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(coverStream);
                view.setImageViewBitmap(R.id.imgNOT, bitmap);
            } finally {
                coverStream.close();
            }
        } catch (Exception e) {
            System.out.println(e);
            view.setImageViewResource(R.id.imgNOT, R.drawable.default_music);

        }

        Intent stopIntent = new Intent(parent, NotificationReturnSlot.class);
        stopIntent.putExtra("DO", "stop");
        PendingIntent pendingStopIntent = PendingIntent.getActivity(parent, 1, stopIntent, 0);
        try {
            SongDetail playingSong = MediaController.getInstance().getPlayingSongDetail();
            // Playback is paused before the branch in both cases; only the else branch resumes it.
            // Example: the constructor's call finds mSong false, pauses, sets mSong true and shows
            // the play icon; a second call pauses, plays, sets mSong false and shows the pause
            // icon.
            MediaController.getInstance().pauseAudio(playingSong);

            if (!mSong) {
                MediaController.getInstance().pauseAudio(playingSong);
                mSong = true;
                view.setImageViewResource(R.id.notifPLAY, R.drawable.ic_action_play);
            }
            else {
                MediaController.getInstance().playAudio(playingSong);
                mSong = false;
                view.setImageViewResource(R.id.notifPLAY, R.drawable.ic_action_pause);
            }
        } catch (Exception e) {
        }
    }
}
