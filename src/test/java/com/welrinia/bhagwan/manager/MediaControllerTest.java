package com.welrinia.bhagwan.manager;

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

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class MediaControllerTest {

    private final List<MediaPlayer> players = new ArrayList<>();
    private DashBoardActivity dashboard;
    private List<SongDetail> songs;

    @Before
    public void setUp() {
        MediaController.getInstance().stopAudio();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        songs = new ArrayList<>();
        for (String id : new String[]{"201", "202"}) {
            songs.add(new Gson().fromJson("{\"id\":\"" + id + "\",\"name\":\"Track " + id + "\",\"file_name\":\"Track " + id
                    + "\",\"file\":\"music-" + id + ".mp3\",\"cover\":\"cover-" + id + ".png\"}", SongDetail.class));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Config.BASE_URL_FOR_PLAY_MUSIC + "music-" + id + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(600000, 0));
        }
        SharedPreferenceManager.getInstance().writeString("id", "1");
        dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
    }

    /** What a dashboard music row does on a tap (DashboardMusicAdapter's start branch). */
    private void tapToPlay(int position) {
        SongDetail song = songs.get(position);
        SharedPreferenceManager.getInstance().writeString("mode", "music");
        DashBoardActivity.context.setStatus(true);
        DashBoardActivity.context.setPlayer(false);
        DashBoardActivity.context.onResume();
        DashBoardActivity.context.loadSongsDetails(song);
        DashBoardActivity.context.loadSongsDetails(songs, position);
        Config.addSong(song.getIds(), "3");
        MediaController.getInstance().stopAudio();
        MediaController.getInstance().playMUSIC(song);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MediaPlayer current() {
        return players.get(players.size() - 1);
    }

    private void assertPlays(String file) {
        assertEquals(DataSource.toDataSource(Config.BASE_URL_FOR_PLAY_MUSIC + file), shadowOf(current()).getDataSource());
        assertTrue(current().isPlaying());
    }

    private String label(int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    @Test
    public void playAndPauseFromTheDashboard() {
        tapToPlay(0);
        assertPlays("music-201.mp3");
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.playerBar).getVisibility());
        assertEquals("Track 201", label(R.id.txtPlayerTitle));
        assertEquals("Pause", label(R.id.btnPlayerPlay));

        dashboard.findViewById(R.id.btnPlayerPlay).performClick();
        assertFalse(current().isPlaying());
        assertTrue(MediaController.getInstance().isAudioPaused());
        assertEquals("Play", label(R.id.btnPlayerPlay));
        dashboard.findViewById(R.id.btnPlayerPlay).performClick();
        assertTrue(current().isPlaying());
    }

    @Test
    public void nextAndPreviousFromThePlayerBar() {
        tapToPlay(0);
        dashboard.findViewById(R.id.btnPlayerNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlays("music-202.mp3");
        assertEquals("Track 202", label(R.id.txtPlayerTitle));
        dashboard.findViewById(R.id.btnPlayerNext).performClick();
        assertEquals("202", MediaController.getInstance().getPlayingSongDetail().getIds());
        dashboard.findViewById(R.id.btnPlayerPrevious).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlays("music-201.mp3");
    }

    @Test
    public void notificationButtonsControlThePlayer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        tapToPlay(0);
        Wait.until(() -> shadowOf(manager).getNotification(1) != null);

        PendingIntent.getBroadcast(app, 100, new Intent("PLAY"), PendingIntent.FLAG_NO_CREATE).send();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(current().isPlaying());
        PendingIntent.getBroadcast(app, 100, new Intent("PLAY"), PendingIntent.FLAG_NO_CREATE).send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current().isPlaying());
        PendingIntent.getBroadcast(app, 102, new Intent("CLOSE"), PendingIntent.FLAG_NO_CREATE).send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(1));

        PendingIntent.getBroadcast(app, 101, new Intent("NEXT"), PendingIntent.FLAG_NO_CREATE).send();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlays("music-202.mp3");
        PendingIntent.getBroadcast(app, 102, new Intent("PRE"), PendingIntent.FLAG_NO_CREATE).send();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlays("music-201.mp3");

    }

    @Test
    public void aPlayedTrackIsFirstInRecentlyPlayed() throws Exception {
        SharedPreferenceManager.getInstance().writeString("id", "2");
        tapToPlay(1);
        Wait.until(() -> {
            try {
                Response<JsonObject> reply = new MyApplication().getAPIInstance().getRecentMusic(Config.X_API_KEY, 2).execute();
                return "202".equals(reply.body().getAsJsonArray("respon").get(0).getAsJsonArray().get(0)
                        .getAsJsonObject().get("id").getAsString());
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void aReparsedCopyIsTheSameTrackAndStopThenPauseIsHarmless() {
        tapToPlay(0);
        SongDetail copy = new Gson().fromJson(new Gson().toJson(songs.get(0)), SongDetail.class);
        assertTrue(MediaController.getInstance().isPlayingAudio(copy));
        assertFalse(MediaController.getInstance().isPlayingAudio(songs.get(1)));
        MediaController.getInstance().stopAudio();
        assertFalse(MediaController.getInstance().pauseAudio(copy));
        assertFalse(MediaController.getInstance().pauseAudio(null));
        assertTrue(MediaController.getInstance().isAudioPaused());
    }
}
