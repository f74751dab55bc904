/*
 * Smoke test for ads on DashBoardActivity: loading twice, then showing the full-screen and video
 * ads and running five seconds of main-looper time, must neither finish the dashboard nor start
 * another activity.
 */
package com.welrinia.bhagwan.front_end_layer.activities.dashbaord;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.welrinia.bhagwan.utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void adsLoadWithoutStoppingTheScreen() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        dashboard.loadAdsMob();
        // A second load over the first covers reloading while an ad is already in flight.
        dashboard.loadAdsMob();
        Utility.getSharedInstance().showAdsFullScreen();
        Utility.getSharedInstance().showVideoAd(dashboard);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(dashboard.isFinishing());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }
}
