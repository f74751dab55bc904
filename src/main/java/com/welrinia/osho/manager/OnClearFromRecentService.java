/*
 * Clears the player's notifications when the app's task goes away. Removing the task from recents
 * stops the service, and onDestroy then cancels all notifications through the manager that
 * NotificationBarNew keeps in a static field.
 */
package com.welrinia.osho.manager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.welrinia.osho.notification_panel.NotificationBarNew;

public class OnClearFromRecentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ClearFromRecentService", "Service Started");
        // The system will not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e("ClearFromRecentService", "END");
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            NotificationBarNew.notificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
