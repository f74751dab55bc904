/*
 * Shows a web page of games inside a WebView while a progress dialog covers the wait. onCreate
 * inflates the layout and calls initView, which finds the views, hides the toolbar, starts the
 * page load and sets WebView options. onCreate then shows the shared progress dialog. The dialog
 * closes after six seconds, or earlier if the page navigates, because the WebViewClient closes it
 * too. The WebView is destroyed both on back press and in onDestroy.
 */
package com.welrinia.bhagwan.front_end_layer.activities.games;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.utility.Utility;

public class GameActivity extends AppCompatActivity {
    private LinearLayout mBacklayout, mToolbar;
    private String id = "", msg = "", code = "";
    private TextView mTxtToolbar, mTxtDescription;
    private ImageView newImgView;
    private WebView mweb;

    private void initView() {

        mTxtToolbar = findViewById(R.id.txtTitleToolbar);
        mToolbar = findViewById(R.id.toolLayout);
        mBacklayout = findViewById(R.id.imgBackLayout);
        mTxtToolbar.setText("GameZop");
        // The toolbar is hidden, so the title text set just above is not visible on this screen.
        mToolbar.setVisibility(View.GONE);
        mweb = (WebView) findViewById(R.id.webView);
        mTxtDescription = findViewById(R.id.txtDescriptionArt);
        newImgView = findViewById(R.id.imgNews);
        mweb.loadUrl("https://www.gamezop.com/?id=YOUR_PARTNER_ID");
        mweb.setSoundEffectsEnabled(true);
        mweb.getSettings().setJavaScriptEnabled(true);
        mweb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mweb.getSettings().setGeolocationEnabled(true);
        mweb.getSettings().setUseWideViewPort(true);
        mweb.getSettings().setLoadWithOverviewMode(true);
        mweb.getSettings().setAllowContentAccess(true);
        mweb.getSettings().setDatabaseEnabled(true);
        mweb.getSettings().setLoadsImagesAutomatically(true);
        CookieManager.getInstance().setAcceptCookie(true);
        // An alpha of 1 out of 255 makes the background almost fully transparent, so the layout
        // behind shows until the page paints.
        mweb.setBackgroundColor(Color.argb(1, 0, 0, 0));
        mweb.getSettings().setDomStorageEnabled(true);
        mweb.getSettings().setDatabaseEnabled(true);
        // These guards apply options that only exist on newer API levels, so older devices skip
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mweb, true);


        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mweb.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Lets page audio and video start without a tap; the setting exists from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mweb.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mweb.getSettings().setAllowFileAccessFromFileURLs(false);
            mweb.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean debug = false;
            WebView.setWebContentsDebuggingEnabled(debug);
        }
        // Hardware layers are used from KitKat on; older devices fall back to software rendering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mweb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mweb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mweb.getSettings().setAllowFileAccess(true);
        mweb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Utility.getSharedInstance().dismissProgressDialog();
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Releases the WebView's resources; onDestroy calls destroy on it again when the activity
        // is torn down.
        mweb.destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_items_news);
        initView();
        onClick();
        // The dialog is closed by whichever comes first: the 6000 ms timer below or a navigation
        // in shouldOverrideUrlLoading.
        Utility.getSharedInstance().showProgressDialog(this);
        // Created on the main thread in onCreate, so the Handler posts to the main looper and the
        // dismiss runs on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utility.getSharedInstance().dismissProgressDialog();
            }
        }, 6000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mweb.destroy();
    }

    private void onClick() {

    }
}
