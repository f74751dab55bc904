/*
 * Exercises MediaController through the dashboard's music row under Robolectric. setUp opens a
 * dashboard for user 2, registers 600-second media info for each listed track, and records every
 * MediaPlayer created, so current() is the newest one. Tests tap row buttons, player-bar buttons
 * and notification broadcasts, then check the newest player's data source, its playing state and
 * the bar's labels. Audio is stopped before and after each test so a playing track does not carry
 * into the next.
 */
package com.welrinia.bhagwan.manager;

import static com.welrinia.bhagwan.fragments.AudioScreens.row;
import static com.welrinia.bhagwan.fragments.AudioScreens.rows;
import static com.welrinia.bhagwan.fragments.AudioScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.fragments.FragmentDashBoard;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The player as the home screen's music row (DashboardMusicAdapter) starts it. */
@RunWith(RobolectricTestRunner.class)
public class MediaControllerTest {

    /**
     * The create listener appends each MediaPlayer that Robolectric builds, so the last entry is
     * the player most recently made.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private DashBoardActivity dashboard;

    @Before
    public void setUp() {
        // Stops anything an earlier test left playing before the listener and dashboard are set
        // up.
        MediaController.getInstance().stopAudio();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        dashboard = home();
    }

    @After
    public void tearDown() {
        MediaController.getInstance().stopAudio();
        DashBoardActivity.stop_rotateImage();
    }

    /** The home screen of user 2, its music row loaded; every track it lists is known to the player. */
    private DashBoardActivity home() {
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // The id and language are written before the fragment is added, so they are in place when
        // FragmentDashBoard loads its lists.
        SharedPreferenceManager.getInstance().writeString("id", "2");
        SharedPreferenceManager.getInstance().writeString("langID", "1");
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, FragmentDashBoard.newInstance(0)).commitNow();
        // At least two rows are needed because the tests use positions 0 and 1.
        Wait.until(() -> rows(activity.findViewById(R.id.single_ado_list_long)) >= 2);
        for (SongDetail song : FragmentDashBoard.mSongss) {
            // Each file is registered under both base URLs: the music row plays from
            // BASE_URL_FOR_PLAY_MUSIC and the recently played row from BASE_URL_FOR_PLAY, as the
            // assertions expect.
            for (String base : new String[]{Config.BASE_URL_FOR_PLAY_MUSIC, Config.BASE_URL_FOR_PLAY}) {
                // MediaInfo(600000, 0) gives a 600000 ms track with no preparation delay;
                // ShadowMediaPlayer rejects a data source it has no info for.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + song.getFile()), new ShadowMediaPlayer.MediaInfo(600000, 0));
            }
        }
        return activity;
    }

    private void tapMusic(int position) {
        row(dashboard.findViewById(R.id.single_ado_list_long), position).findViewById(R.id.btn_song_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MediaPlayer current() {
        // Throws IndexOutOfBoundsException if no player has been created yet.
        return players.get(players.size() - 1);
    }

    private void assertPlays(int position) {
        assertEquals(DataSource.toDataSource(Config.BASE_URL_FOR_PLAY_MUSIC + FragmentDashBoard.mSongss.get(position).getFile()),
                shadowOf(current()).getDataSource());
        assertTrue(current().isPlaying());
    }

    private String label(int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    @Test
    public void playAndPauseFromTheDashboard() {
        tapMusic(0);
        assertPlays(0);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.playerBar).getVisibility());
        assertEquals(FragmentDashBoard.mSongss.get(0).getName(), label(R.id.txtPlayerTitle));
        assertEquals("Pause", label(R.id.btnPlayerPlay));

        // Tapping the row of the playing track again pauses it instead of restarting it.
        tapMusic(0);
        assertFalse(current().isPlaying());
        assertTrue(MediaController.getInstance().isAudioPaused());
        assertEquals("Play", label(R.id.btnPlayerPlay));
        dashboard.findViewById(R.id.btnPlayerPlay).performClick();
        assertTrue(current().isPlaying());
    }

    @Test
    public void nextAndPreviousFromThePlayerBar() {
        tapMusic(0);
        dashboard.findViewById(R.id.btnPlayerNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlays(1);
        assertEquals(FragmentDashBoard.mSongss.get(1).getName(), label(R.id.txtPlayerTitle));
        dashboard.findViewById(R.id.btnPlayerPrevious).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlays(0);
        // Previous on the first track stays on track 0 rather than wrapping to the last.
        dashboard.findViewById(R.id.btnPlayerPrevious).performClick();
        assertPlays(0);
    }

    @Test
    public void notificationButtonsControlThePlayer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        tapMusic(0);
        // The broadcasts below find their pending intents with FLAG_NO_CREATE, which gives null
        // unless the notification already registered them.
        Wait.until(() -> shadowOf(manager).getNotification(1) != null);

        // The same PLAY action toggles: this send pauses and the next one resumes.
        PendingIntent.getBroadcast(app, 100, new Intent("PLAY"), PendingIntent.FLAG_NO_CREATE).send();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(current().isPlaying());
        assertEquals("Play", label(R.id.btnPlayerPlay));
        PendingIntent.getBroadcast(app, 100, new Intent("PLAY"), PendingIntent.FLAG_NO_CREATE).send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current().isPlaying());
        assertEquals("Pause", label(R.id.btnPlayerPlay));
        // Request code 102 is used here and for PRE below; the action string is what tells the two
        // pending intents apart.
        PendingIntent.getBroadcast(app, 102, new Intent("CLOSE"), PendingIntent.FLAG_NO_CREATE).send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(1));

        PendingIntent.getBroadcast(app, 101, new Intent("NEXT"), PendingIntent.FLAG_NO_CREATE).send();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlays(1);
        PendingIntent.getBroadcast(app, 102, new Intent("PRE"), PendingIntent.FLAG_NO_CREATE).send();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlays(0);
    }

    @Test
    public void aPlayedTrackHeadsRecentlyPlayedAndPlaysFromThere() {
        tapMusic(1);
        SongDetail song = FragmentDashBoard.mSongss.get(1);
        // Each try builds a new dashboard, and so a new load of the recent list, until its first
        // row names track 1; the field is reassigned so later lookups use it.
        Wait.until(() -> {
            dashboard = home();
            RecyclerView recent = dashboard.findViewById(R.id.listRecent);
            return rows(recent) > 0 && song.getName().equals(text(row(recent, 0), R.id.songTitle));
        });
        row(dashboard.findViewById(R.id.listRecent), 0).findViewById(R.id.btn_song_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(Config.BASE_URL_FOR_PLAY + song.getFile()), shadowOf(current()).getDataSource());
        assertTrue(current().isPlaying());
    }

    @Test
    public void theNextMusicTrackStartsWhenOneEnds() {
        tapMusic(0);
        // Idling 601 seconds moves the clock past the 600-second duration registered in home(), so
        // the player completes and the next track starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
        assertPlays(1);
        assertEquals(1, DashBoardActivity.AutoIndex);
        assertTrue(FragmentDashBoard.mSongss.get(1).getPlayStop());
    }

    @Test
    public void aReparsedCopyIsTheSameTrackAndStopThenPauseIsHarmless() {
        tapMusic(0);
        // A Gson round trip gives an equal but distinct SongDetail, so isPlayingAudio must match
        // tracks by something other than object identity.
        SongDetail copy = new Gson().fromJson(new Gson().toJson(FragmentDashBoard.mSongss.get(0)), SongDetail.class);
        assertTrue(MediaController.getInstance().isPlayingAudio(copy));
        assertFalse(MediaController.getInstance().isPlayingAudio(FragmentDashBoard.mSongss.get(1)));
        MediaController.getInstance().stopAudio();
        // After stopAudio, pausing the copy or null returns false without throwing, yet
        // isAudioPaused still reports true.
        assertFalse(MediaController.getInstance().pauseAudio(copy));
        assertFalse(MediaController.getInstance().pauseAudio(null));
        assertTrue(MediaController.getInstance().isAudioPaused());
    }
}
