package com.welrinia.bhagwan.fragments.jokes;

import static com.welrinia.bhagwan.fragments.AudioScreens.row;
import static com.welrinia.bhagwan.fragments.AudioScreens.rows;
import static com.welrinia.bhagwan.fragments.AudioScreens.show;
import static com.welrinia.bhagwan.fragments.AudioScreens.text;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentJokesTest {

    @Test
    public void listsJokesAndSearchNarrowsThem() {
        DashBoardActivity a = show(FragmentJokes.newInstance(0));
        RecyclerView list = a.findViewById(R.id.listViewAlbum);
        Wait.until(() -> rows(list) == 2);
        ((EditText) a.findViewById(R.id.editSearch)).setText("parrot");
        Wait.until(() -> rows(list) == 1);
        assertEquals("The Parrot", text(row(list, 0), R.id.txtPlayListName));
    }
}
