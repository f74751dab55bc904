/*
 * Checks that GameActivity loads its fixed game address in a WebView with JavaScript on and the
 * toolbar gone. It also checks that a dialog shown during loading has closed after six seconds of
 * main-looper time.
 */
package com.welrinia.bhagwan.front_end_layer.activities.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.welrinia.bhagwan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void gamePageLoadsTheGameAddressFullScreen() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        WebView web = game.findViewById(R.id.webView);
        assertEquals("https://www.gamezop.com/?id=YOUR_PARTNER_ID", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(View.GONE, game.findViewById(R.id.toolLayout).getVisibility());
        // The dialog is up right after setup, before any delayed work has run.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // idleFor runs main-thread tasks scheduled within 6000 ms, which must include the dialog's
        // timed close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
