/*
 * Handles taps routed from NotificationBar: it reads the "DO" extra, logs it, shows a short toast
 * for "volume", then finishes at once so no screen stays open.
 */
package com.welrinia.osho.notification_panel;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

public class NotificationReturnSlot extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String doThis = (String) extras.get("DO");
        // The extra must be present; any other value skips both branches and only finishes.
        if (doThis.equals("volume")) {
            Log.i("NotificationReturnSlot", "volume");
            Toast.makeText(NotificationReturnSlot.this, "Hi", Toast.LENGTH_SHORT).show();

        } else if (doThis.equals("stopNotification")) {
            Log.i("NotificationReturnSlot", "stopNotification");
        }
        finish();
    }

}
