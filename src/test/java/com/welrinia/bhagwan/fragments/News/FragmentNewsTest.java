/*
 * Opens the news fragment in the dashboard, finds the "Lotus center reopens" row, and follows it
 * into BlogArticlesActivity. The test checks the intent extra, the article's toolbar title, its
 * text, the WebView content and the back button. The article activity is built from the captured
 * intent, because Robolectric records started activities but does not launch them.
 */
package com.welrinia.bhagwan.fragments.News;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.blogs.BlogArticlesActivity;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentNewsTest {

    @Test
    public void newsListOpensAnArticleWithItsText() {
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        dash.getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment, FragmentNews.newInstance(0)).addToBackStack("root_fragment").commit();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dash.findViewById(R.id.newsList);
        // The list becomes visible and fills only after the network load, so the test waits for
        // both.
        Wait.until(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        assertEquals(View.GONE, dash.findViewById(R.id.txtWarn).getVisibility());

        View row = null;
        // Only attached children are scanned. The shown number is checked as i + 1, which matches
        // the adapter position only while the list sits at its top.
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if ("Lotus center reopens".equals(((TextView) r.findViewById(R.id.txtArticlesSectionName)).getText().toString())) {
                row = r;
                assertEquals(String.valueOf(i + 1), ((TextView) r.findViewById(R.id.txtArticlesNumber)).getText().toString());
            }
        }
        row.performClick();
        Intent open = shadowOf(dash).getNextStartedActivity();
        assertEquals(BlogArticlesActivity.class.getName(), open.getComponent().getClassName());
        // The intent carries the article code as a string, here "1" for this article.
        assertEquals("1", open.getStringExtra("code"));

        // Launching the article from the same intent is how the extra reaches it.
        BlogArticlesActivity article = Robolectric.buildActivity(BlogArticlesActivity.class, open).setup().get();
        assertEquals("Blogs-Articles", ((TextView) article.findViewById(R.id.txtTitleToolbar)).getText().toString());
        assertEquals("The Lotus Meditation Center in Pune opens its doors again every morning.",
                ((TextView) article.findViewById(R.id.txtDescriptionArt)).getText().toString().trim());
        // The article body goes to the WebView as data with a base URL, so the last loaded data is
        // searched for the center's name.
        assertTrue(shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("Lotus Meditation Center"));
        article.findViewById(R.id.imgBackLayout).performClick();
        // The back layout finishes the activity and does not navigate inside it.
        assertTrue(article.isFinishing());
    }
}
