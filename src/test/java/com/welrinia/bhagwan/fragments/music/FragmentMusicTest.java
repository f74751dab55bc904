/*
 * Robolectric tests of the music list screen on the dashboard. The first checks that two music
 * rows load, and that confirming the language request dialog brings two rows headed by a bhajan.
 * The second adds the second row's track to a playlist made for the test and checks what the
 * server stored. Both wait for the asynchronous list load before touching rows, and use the shared
 * AudioScreens helpers to show the fragment and read rows.
 */
package com.welrinia.bhagwan.fragments.music;

import static com.welrinia.bhagwan.fragments.AudioScreens.newPlaylist;
import static com.welrinia.bhagwan.fragments.AudioScreens.pickPlaylist;
import static com.welrinia.bhagwan.fragments.AudioScreens.row;
import static com.welrinia.bhagwan.fragments.AudioScreens.rows;
import static com.welrinia.bhagwan.fragments.AudioScreens.show;
import static com.welrinia.bhagwan.fragments.AudioScreens.text;
import static com.welrinia.bhagwan.fragments.AudioScreens.tracks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentMusicTest {

    @Test
    public void listsMusicThenBhajanInTheChosenLanguage() {
        DashBoardActivity a = show(FragmentMusic.newInstance(0));
        RecyclerView list = a.findViewById(R.id.listViewAlbum);
        // Rows load asynchronously, so the test waits for exactly two before it reads the first
        // title.
        Wait.until(() -> rows(list) == 2);
        assertEquals("Morning Raga", text(row(list, 0), R.id.txtPlayListName));
        a.findViewById(R.id.layRequest).performClick();
        Dialog language = ShadowDialog.getLatestDialog();
        language.findViewById(R.id.butYes).performClick();
        // The row count is two both before and after the language switch, so the wait also checks
        // the first title; waiting on the count alone would pass before the new list arrives.
        Wait.until(() -> rows(list) == 2 && "Song of Devotion".equals(text(row(list, 0), R.id.txtPlayListName)));
    }

    @Test
    public void addsATrackToAPlaylistOfTheUser() throws Exception {
        // A nanoTime suffix keeps the playlist name unique, so pickPlaylist cannot match a
        // playlist left by an earlier run.
        String name = "music-" + System.nanoTime();
        String playlist = newPlaylist(name);
        DashBoardActivity a = show(FragmentMusic.newInstance(0));
        RecyclerView list = a.findViewById(R.id.listViewAlbum);
        Wait.until(() -> rows(list) == 2);
        row(list, 1).findViewById(R.id.playListLayout).performClick();
        // The picker dialog fills its own list asynchronously, so it is used only once it is
        // showing and lists at least one playlist.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && rows(ShadowDialog.getLatestDialog().findViewById(R.id.listViewAlbum)) > 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        pickPlaylist(picker, name);
        Wait.until(() -> "Added successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!picker.isShowing());
        // The served track record of the new playlist must equal this exact value after the single
        // add, so an extra or different entry fails the test.
        assertEquals("202:3,", tracks(playlist));
    }
}
