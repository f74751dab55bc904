/*
 * Starts the profile screen under Robolectric and checks three things: it has a support action
 * bar, its post list shows two rows with the expected author titles in order, and tapping the back
 * area finishes the activity.
 */
package com.welrinia.bhagwan.front_end_layer.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollingProfileActivityTest {

    @Test
    public void profilePageListsItsTwoPostsAndGoesBack() {
        ScrollingProfileActivity profile = Robolectric.buildActivity(ScrollingProfileActivity.class).setup().get();
        assertNotNull(profile.getSupportActionBar());
        RecyclerView posts = profile.findViewById(R.id.recyclerview_post);
        // getChildCount counts only the rows laid out as views, so both posts must fit on the
        // Robolectric screen for this to be 2.
        assertEquals(2, posts.getChildCount());
        assertEquals("Arjun Patel", ((TextView) posts.getChildAt(0).findViewById(R.id.id_txt_title)).getText().toString());
        assertEquals("Meera Nair", ((TextView) posts.getChildAt(1).findViewById(R.id.id_txt_title)).getText().toString());
        profile.findViewById(R.id.imgBackLayout).performClick();
        assertTrue(profile.isFinishing());
    }
}
