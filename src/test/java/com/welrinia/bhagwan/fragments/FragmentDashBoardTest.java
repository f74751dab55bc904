package com.welrinia.bhagwan.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentDashBoardTest {

    static DashBoardActivity home() {
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        SharedPreferenceManager.getInstance().writeString("id", "1");
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, FragmentDashBoard.newInstance(0)).commitNow();
        return activity;
    }

    static int rows(DashBoardActivity a, int id) {
        RecyclerView list = a.findViewById(id);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void homeListsEachSectionFromTheBackend() {
        DashBoardActivity a = home();
        Wait.until(() -> rows(a, R.id.single_song_list) > 0 && rows(a, R.id.single_audioDis_list) > 0
                && rows(a, R.id.single_ado_list_long) > 0 && rows(a, R.id.single_song_VDO_list) > 0
                && rows(a, R.id.single_VDO_list_long) > 0);
        assertEquals(4, rows(a, R.id.single_song_list));
    }
}
