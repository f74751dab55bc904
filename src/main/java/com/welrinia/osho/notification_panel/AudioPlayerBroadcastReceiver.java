/*
 * Dispatches taps on the player notification's buttons. The PendingIntents built in
 * NotificationBarNew.setNotification broadcast PLAY, NEXT, PRE and CLOSE, and each is routed here
 * to play/pause, a track change or cancelling.
 */
package com.welrinia.osho.notification_panel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;

@RequiresApi(api = Build.VERSION_CODES.O)
public class AudioPlayerBroadcastReceiver extends BroadcastReceiver {

    boolean playing = false;
    /**
     * A fresh NotificationBarNew works here because its manager, view and notification are static
     * and shared with the instance that posted them.
     */
    NotificationBarNew notificationBar = new NotificationBarNew();
    DashBoardActivity dashBoard = new DashBoardActivity();

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        // Matching ignores case; the four action strings differ, so at most one branch runs per
        // broadcast.
        if (action.equalsIgnoreCase("PLAY")) {

            notificationBar.controlMusic();
        }
        if (action.equalsIgnoreCase("NEXT")) {
            dashBoard.nextSong();
        }
        if (action.equalsIgnoreCase("CLOSE")) {
            notificationBar.cancelNotification();
        }
        if (action.equalsIgnoreCase("PRE")) {
            dashBoard.previOusSong();
        }
    }
}
