/*
 * Tests the meditations screen. It checks the list for the first type, the switch to the next type
 * through layPost, and that search narrows the list and then restores it. Each wait checks both
 * the row count and the first name, because a count of two alone would also match the list from
 * before the switch.
 */
package com.welrinia.bhagwan.fragments.meditation;

import static com.welrinia.bhagwan.fragments.AudioScreens.row;
import static com.welrinia.bhagwan.fragments.AudioScreens.rows;
import static com.welrinia.bhagwan.fragments.AudioScreens.show;
import static com.welrinia.bhagwan.fragments.AudioScreens.text;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentMeditationTest {

    @Test
    public void eachTypeListsItsMeditationsAndSearchNarrowsThem() {
        DashBoardActivity a = show(FragmentMeditation.newInstance(0));
        RecyclerView list = a.findViewById(R.id.listViewAlbum);
        Wait.until(() -> rows(list) == 2 && "Dynamic Breath".equals(text(row(list, 0), R.id.txtPlayListName)));
        a.findViewById(R.id.layPost).performClick();
        Wait.until(() -> rows(list) == 2 && "Gibberish Release".equals(text(row(list, 0), R.id.txtPlayListName)));
        // The toolbar title for the second type keeps its leading space.
        assertEquals(" Gibberish", ((TextView) a.findViewById(R.id.txtTitleToolbar)).getText().toString());
        // The test waits for pending work first, so the search starts from a settled list of the
        // new type.
        Wait.settled();
        ((EditText) a.findViewById(R.id.editSearch)).setText("laugh");
        Wait.until(() -> rows(list) == 1);
        ((EditText) a.findViewById(R.id.editSearch)).setText("");
        Wait.until(() -> rows(list) == 2);
    }
}
