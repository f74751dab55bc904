/*
 * Robolectric tests of a playlist's track screen, reached by tapping the Morning playlist with
 * FragmentPlayListTest's helpers. One checks the track order, the toolbar title, and that back
 * returns to the playlist list. The other swaps the MediaController instance for a recorder. It
 * then checks that play, and a second press on the same row, run stop-then-play and
 * stop-then-pause, updating the play mode, play position, player title and the row's animated
 * marker.
 */
package com.welrinia.bhagwan.fragments.playlistSongs;

import static com.welrinia.bhagwan.fragments.playlist.FragmentPlayListTest.dash;
import static com.welrinia.bhagwan.fragments.playlist.FragmentPlayListTest.names;
import static com.welrinia.bhagwan.fragments.playlist.FragmentPlayListTest.rows;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.fragments.playlist.FragmentPlayListTest;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.manager.MediaController;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentPlayListSongsTest {

    /** Records what a row asks of the player, instead of playing. */
    static class RecordingPlayer extends MediaController {
        /**
         * Each overridden call appends one entry in call order, and the tests compare the whole
         * list.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void playMUSIC(SongDetail song) {
            calls.add("play " + song.getName());
        }

        @Override
        public boolean pauseAudio(SongDetail song) {
            // ArrayList.add returns true, so every pause is reported as done.
            return calls.add("pause " + song.getName());
        }

        @Override
        public void stopAudio() {
            calls.add("stop");
        }
    }

    @After
    public void forgetPlayer() {
        // Clears the singleton's static field so that a recorder installed by a test does not
        // remain for later tests.
        ReflectionHelpers.setStaticField(MediaController.class, "instance", null);
    }

    private RecyclerView openMorning() {
        RecyclerView playlists = FragmentPlayListTest.openPlaylists();
        FragmentPlayListTest.tap(playlists, FragmentPlayListTest.row(playlists, "Morning"));
        // Tapping a playlist replaces the fragment, so the test waits until the songs fragment is
        // the one shown.
        Wait.until(() -> dash.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof FragmentPlayListSongs);
        // The list is looked up in the songs fragment's own view, so it cannot be the playlist
        // screen's list, which uses the same id.
        RecyclerView songs = dash.getSupportFragmentManager().findFragmentById(R.id.fragment).getView().findViewById(R.id.listViewAlbum);
        Wait.until(() -> songs.getAdapter() != null);
        return songs;
    }

    @Test
    public void openingAPlaylistShowsItsTracks() {
        assertEquals(Arrays.asList("Silence Within", "Morning Raga"), names(openMorning()));
        assertEquals("Morning", ((TextView) dash.findViewById(R.id.txtTitleToolbar)).getText().toString());
        dash.onBackPressed();
        Wait.until(() -> dash.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof com.welrinia.bhagwan.fragments.playlist.FragmentPlayList);
    }

    @Test
    public void playThenPauseATrackGoesThroughTheMainScreenAndThePlayer() {
        RecordingPlayer player = new RecordingPlayer();
        // The recorder is installed before the screen opens, so the row's play button reaches the
        // recorder instead of a real player.
        ReflectionHelpers.setStaticField(MediaController.class, "instance", player);
        RecyclerView songs = openMorning();
        rows(songs).get(1).findViewById(R.id.btn_play).performClick();
        // Play first stops whatever is playing, then starts the tapped song.
        assertEquals(Arrays.asList("stop", "play Morning Raga"), player.calls);
        assertEquals("track", SharedPreferenceManager.getInstance().readString("mode", ""));
        assertEquals(1, DashBoardActivity.PostionOfPlay);
        assertEquals("Morning Raga", ((TextView) dash.findViewById(R.id.txtPlayerTitle)).getText().toString());
        assertEquals(View.VISIBLE, rows(songs).get(1).findViewById(R.id.playlistGifImage).getVisibility());
        // Only the playing row shows its animated marker; row 0 keeps it hidden.
        assertEquals(View.GONE, rows(songs).get(0).findViewById(R.id.playlistGifImage).getVisibility());

        player.calls.clear();
        rows(songs).get(1).findViewById(R.id.btn_play).performClick();
        // A second press on the playing row stops and then pauses, with no new play call.
        assertEquals(Arrays.asList("stop", "pause Morning Raga"), player.calls);
        assertEquals(View.GONE, rows(songs).get(1).findViewById(R.id.playlistGifImage).getVisibility());
    }
}
