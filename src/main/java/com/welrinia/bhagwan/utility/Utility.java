/*
 * Groups app-wide helpers behind a lazily created singleton. The instance holds at most one
 * progress dialog: it replaces any dialog already showing and clears its reference on dismiss or
 * failure. The other helpers hold no state. The connectivity check falls back to the application
 * context, and the permission check passes only when every listed permission is granted. Dates are
 * reformatted for display, and the ad calls show IronSource content only when it is ready.
 */
package com.welrinia.bhagwan.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.ironsource.mediationsdk.IronSource;
import com.welrinia.bhagwan.controller.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared helpers: the progress dialog, connectivity, messages, permissions and dates.
 */
public class Utility {

    private static Utility sharedInstance;
    private ProgressDialog progressDialog;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized Utility getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new Utility();
        }
        return sharedInstance;
    }

    public void showProgressDialog(Context context) {
        // Dismissing first keeps one dialog at a time, so the field never loses track of a dialog
        // that is showing.
        dismissProgressDialog();
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            // If creating or showing throws, the field is cleared, so a later dismiss has nothing
            // to act on.
            progressDialog = null;
        }
    }

    /** Does nothing when no dialog is showing. */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        // Cleared even when dismiss throws, so the next show starts fresh.
        progressDialog = null;
    }

    /** A null context (the app's start) is answered through the application context. */
    public boolean isConnectedToInternet(Context context) {
        Context c = context != null ? context : MyApplication.applicationContext;
        if (c == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both report offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void Snackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // With a null context or null array the loop is skipped and true is returned; an empty
        // list also yields true.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /** "2019-05-04 10:20:30" (or a bare date) as "04 May 2019". */
    public static String parseDate(String timeline) throws ParseException {
        // parse reads only the leading yyyy-MM-dd and ignores the time part; text that does not
        // start with such a date throws ParseException.
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                .format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(timeline));
    }

    /** Shows the IronSource interstitial loaded by IronSource.loadInterstitial(), when it is ready. */
    public void showAdsFullScreen() {
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
    }

    /** Shows an IronSource rewarded video, when one is available. */
    public void showVideoAd(Context context) {
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        }
    }
}
