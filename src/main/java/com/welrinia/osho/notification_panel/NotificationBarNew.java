/*
 * Builds and updates the media player notification under id 1, whose buttons fire broadcasts
 * handled by AudioPlayerBroadcastReceiver. setNotification must run first: it fills the static
 * manager, view and notification, loads the song name and cover, attaches the four button
 * PendingIntents and posts. controlMusic then flips the play state held in
 * DashBoardActivity.mSongsTest, swaps the button icon in the shared view, informs the dashboard
 * and posts the same notification again, while cancelNotification clears every notification of the
 * app.
 */
package com.welrinia.osho.notification_panel;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.manager.MediaController;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;

import java.io.InputStream;
import java.net.URL;

/**
 * The manager, view and notification are static so that separate instances, such as the broadcast
 * receiver's own, act on (and post again) the notification posted by setNotification.
 */
public class NotificationBarNew {
    public static NotificationManager notificationManager;
    public static RemoteViews notificationView;
    private static Notification notification;
    private boolean mSong = false;
    public Context context;

    /* Cancel Notification */
    public void cancelNotification() {
        try {
            // Before setNotification has run, the static manager is null; the catch absorbs that
            // failure.
            notificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void controlMusic() {
        try {

            SongDetail playingSong = MediaController.getInstance().getPlayingSongDetail();
            // Audio is paused before the branch in both cases, so the else branch's playAudio is
            // what resumes it.
            MediaController.getInstance().pauseAudio(playingSong);

            // mSongsTest true means paused. Example: with it false, audio pauses, the flag becomes
            // true, the play icon shows, and setPlayer(true) and setStatus(false) are called; the
            // next tap reverses each step.
            if (!DashBoardActivity.mSongsTest) {
                MediaController.getInstance().pauseAudio(playingSong);
                DashBoardActivity.mSongsTest = true;
                Log.e("", "PauseAUDIO");
                notificationView.setImageViewResource(R.id.notifPLAY, R.drawable.play);
            } else {
                MediaController.getInstance().playAudio(playingSong);
                DashBoardActivity.mSongsTest = false;
                Log.e("", "PLAYAUDIO");
                notificationView.setImageViewResource(R.id.notifPLAY, R.drawable.ic_action_pause);

            }
            DashBoardActivity.context.setPlayer(DashBoardActivity.mSongsTest);
            DashBoardActivity.context.setStatus(!DashBoardActivity.mSongsTest);
            // Reposting the same Notification object sends the edited contentView to the system;
            // without it the icon change would not appear.
            notificationManager.notify(1, notification);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("NewApi")
    public void setNotification(final SongDetail songDetail, Context context) {

        this.context = context;
        // Stored in the static field that controlMusic, cancelNotification and
        // OnClearFromRecentService use.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists keeps that channel's importance, so calling
        // this for every song reuses the one "player" channel.
        NotificationManagerCompat.from(context).createNotificationChannel(new NotificationChannelCompat.Builder("player", NotificationManagerCompat.IMPORTANCE_LOW).setName("Player").build());
        notification = new NotificationCompat.Builder(context, "player").setSmallIcon(R.drawable.default_music).setWhen(System.currentTimeMillis()).build();
        // A new view replaces the static one on each call, so icon edits made by controlMusic are
        // not carried over.
        notificationView = new RemoteViews(context.getPackageName(), R.layout.notificationview);
        notification.contentView = notificationView;
        // The notification is posted on channel "player", with the contentView field.
        // FLAG_ONGOING_EVENT keeps the user from swiping it away.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        try {
            // Text is set inside the try, so a null songDetail sends control to the catch, which
            // sets only the default cover before the buttons are wired.
            notificationView.setTextViewText(R.id.txtNameNO, "" + songDetail.getFile_name());
            String coverUrl = Config.PIC_URL + "cover/" + Uri.encode(songDetail.getCover());
            System.out.println("" + coverUrl);
            // Try-with-resources closes the stream even when decoding throws; the fetch runs on
            // the calling thread.
            try (InputStream coverStream = new URL(coverUrl).openConnection().getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(coverStream);
                notificationView.setImageViewBitmap(R.id.imgNOT, bitmap);
            }
        } catch (Exception e) {
            System.out.println(e);
            notificationView.setImageViewResource(R.id.imgNOT, R.drawable.default_music);

        }
        /*Play button*/
        Intent playIntent = new Intent("PLAY");
        // Implicit broadcasts carrying the action names AudioPlayerBroadcastReceiver checks.
        PendingIntent pendingPlayIntent = PendingIntent.getBroadcast(context, 100, playIntent, 0);
        notificationView.setOnClickPendingIntent(R.id.notifPLAY, pendingPlayIntent);

        /*Next Button*/
        Intent nextIntent = new Intent("NEXT");
        PendingIntent pendingNextIntent = PendingIntent.getBroadcast(context, 101, nextIntent, 0);
        notificationView.setOnClickPendingIntent(R.id.player_next, pendingNextIntent);

        /*Previous Button*/
        Intent preIntent = new Intent("PRE");
        PendingIntent pendingPreIntent = PendingIntent.getBroadcast(context, 102, preIntent, 0);
        notificationView.setOnClickPendingIntent(R.id.player_previous, pendingPreIntent);

        /*Close Button*/
        Intent closeIntent = new Intent("CLOSE");
        // This shares request code 102 with the previous button, but the intents differ in action,
        // so the system keeps two distinct PendingIntents instead of reusing one.
        PendingIntent pendingCloseIntent = PendingIntent.getBroadcast(context, 102, closeIntent, 0);
        notificationView.setOnClickPendingIntent(R.id.player_close, pendingCloseIntent);

        // Id 1 matches controlMusic's repost, which replaces this notification in place.
        notificationManager.notify(1, notification);
    }
}
