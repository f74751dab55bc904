package com.welrinia.bhagwan.fragments.fragment_common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentVideoCommonTest {

    private DashBoardActivity activity;

    @Before
    public void openVideoScreen() {
        SharedPreferenceManager.getInstance().writeString("id", "1");
        SharedPreferenceManager.getInstance().writeString("langID", "1");
        activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, FragmentVideoCommon.newInstance(0)).commitNow();
    }

    /** Waits for rows in the list with this id, then gives the text of a row's view. */
    public static String row(DashBoardActivity activity, int listId, int position, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }

    @Test
    public void aCategoryTileOpensItsVideos() {
        assertEquals("Talks", row(activity, R.id.commonGrid, 1, R.id.txtMediaType));
        RecyclerView grid = activity.findViewById(R.id.commonGrid);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mediaImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", SharedPreferenceManager.getInstance().readString("or_cat", ""));
        assertEquals("On Relationships", row(activity, R.id.listViewAlbum, 0, R.id.txtPlayListName));
        assertEquals("On Fear", row(activity, R.id.listViewAlbum, 1, R.id.txtPlayListName));
    }

    @Test
    public void aVideoSeriesOpensItsEpisodes() {
        row(activity, R.id.commonGrid, 0, R.id.txtMediaType);
        activity.findViewById(R.id.layRequest).performClick();
        Wait.until(() -> "Mountain Talks".equals(row(activity, R.id.commonGrid, 0, R.id.txtMediaType)));
        assertEquals("Ocean Talks", row(activity, R.id.commonGrid, 1, R.id.txtMediaType));
        ((RecyclerView) activity.findViewById(R.id.commonGrid)).findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ocean Talks 1", row(activity, R.id.FragmentAudioCommon, 0, R.id.txtPlayListName));
        assertEquals("Ocean Talks 2", row(activity, R.id.FragmentAudioCommon, 1, R.id.txtPlayListName));
        assertEquals("Ocean Talks 1", ((TextView) activity.findViewById(R.id.txtDiscousename)).getText().toString());
    }
}
