/*
 * Drives the home dashboard fragment inside a live DashBoardActivity under Robolectric and checks
 * what a user of account 1 sees and triggers. The tests cover the filled section lists, the locked
 * Q&A row, the slider picture, the game and music links, recording a meditation play, replaying a
 * discourse track, and the offline warning. Most steps wait with Wait.until because the lists fill
 * from network calls after the fragment is shown. Two tests share state through the
 * MediaController singleton and the fragment's static song lists. The discourse test stops
 * playback at its end so no audio carries over.
 */
package com.welrinia.bhagwan.fragments;

import static com.welrinia.bhagwan.fragments.AudioScreens.row;
import static com.welrinia.bhagwan.fragments.AudioScreens.show;
import static com.welrinia.bhagwan.fragments.AudioScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.manager.MediaController;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.fragments.music.FragmentMusic;
import com.welrinia.bhagwan.front_end_layer.activities.ChooseActivity;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.games.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FragmentDashBoardTest {

    /**
     * Counts the rows of the list with the given id by passing its view to AudioScreens.rows, so
     * each check reads the list as currently laid out.
     */
    private static int rows(DashBoardActivity a, int id) {
        return AudioScreens.rows(a.findViewById(id));
    }

    @Test
    public void homeListsEachSectionTheRecentPlaysAndTheLanguage() {
        DashBoardActivity a = show(FragmentDashBoard.newInstance(0));
        // All six lists load on their own, so the test waits until every one has at least one row
        // before counting any of them.
        Wait.until(() -> rows(a, R.id.single_song_list) > 0 && rows(a, R.id.single_audioDis_list) > 0
                && rows(a, R.id.single_ado_list_long) > 0 && rows(a, R.id.single_song_VDO_list) > 0
                && rows(a, R.id.single_VDO_list_long) > 0 && rows(a, R.id.listRecent) > 0);
        // The counts 4 and 2 are what the data served for user 1 holds; changing that data changes
        // these numbers.
        assertEquals(4, rows(a, R.id.single_song_list));
        assertEquals(2, rows(a, R.id.single_audioDis_list));
        assertEquals("English", ((TextView) a.findViewById(R.id.txtLang)).getText().toString());
        // user 1 has no paid plan: a Q&A row is locked and leads to the plans
        row(a.findViewById(R.id.single_song_list), 0).findViewById(R.id.btn_song_play).performClick();
        assertEquals(ChooseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSlideShowsItsPictureAndTheLinksOpenTheGameAndASection() {
        DashBoardActivity a = show(FragmentDashBoard.newInstance(0));
        SliderLayout slider = a.findViewById(R.id.slider);
        // getCurrentSlider can throw before any slide has been added, so an exception here only
        // means the slider is not ready yet, and the poll keeps going.
        Wait.until(() -> {
            try {
                return slider.getCurrentSlider() != null;
            } catch (RuntimeException notYet) {
                return false;
            }
        });
        slider.getCurrentSlider().getView().performClick();
        Dialog picture = ShadowDialog.getLatestDialog();
        assertTrue(picture.isShowing());
        assertNotNull(picture.findViewById(R.id.imageViewWallImage));
        // The play-now image leads out of the dashboard to GameActivity, which is checked as the
        // next started activity.
        a.findViewById(R.id.imgPlayNow).performClick();
        assertEquals(GameActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The more-music link swaps the shown fragment to FragmentMusic in place and sets the
        // toolbar title, which keeps its leading space.
        a.findViewById(R.id.txtMoreMusic).performClick();
        assertTrue(shown(a) instanceof FragmentMusic);
        assertEquals(" Music", ((TextView) a.findViewById(R.id.txtTitleToolbar)).getText().toString());
    }

    @Test
    public void playingAMeditationRowRecordsItAsRecentlyPlayed() throws Exception {
        DashBoardActivity a = show(FragmentDashBoard.newInstance(0));
        Wait.until(() -> rows(a, R.id.single_song_VDO_list) > 0);
        View item = row(a.findViewById(R.id.single_song_VDO_list), 1);
        // The id is read from the static list before the click, at the same index 1 as the tapped
        // row; appending "" turns it into a string to compare with the server's answer.
        String id = FragmentDashBoard.mSongsMedi.get(1).getId() + "";
        item.findViewById(R.id.btn_song_play).performClick();
        assertEquals("meditation", SharedPreferenceManager.getInstance().readString("mode", ""));
        // The play is recorded asynchronously, so the test polls the recent list until its first
        // entry is this track.
        Wait.until(() -> recentHead().equals(id));
    }

    @Test
    public void aHomeDiscourseTrackPlaysAgainAfterAPause() {
        DashBoardActivity a = show(FragmentDashBoard.newInstance(0));
        Wait.until(() -> rows(a, R.id.single_audioDis_list) > 0);
        SongDetail song = FragmentDashBoard.mSongsAudioDis.get(0);
        // Registers a 600000 ms (ten minute) track with no preparation delay, under the exact URL
        // the player builds from the song's file name, so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Config.BASE_URL_FOR_PLAY + Uri.encode(song.getFile())),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        // The three taps run play, pause and play again. Idling the main looper after each one
        // lets the player callbacks finish before the next tap, so the track ends up playing and
        // not paused.
        for (int tap = 0; tap < 3; tap++) {
            row(a.findViewById(R.id.single_audioDis_list), 0).findViewById(R.id.btn_song_play).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(MediaController.getInstance().isPlayingAudio(song));
        assertFalse(MediaController.getInstance().isAudioPaused());
        // MediaController is a singleton, so playback is stopped here and does not leak into later
        // tests.
        MediaController.getInstance().stopAudio();
    }

    /**
     * Fetches user 1's recent music straight from the API and digs out the id of the first entry:
     * "respon" holds an array whose first element is itself an array of objects.
     */
    private static String recentHead() {
        try {
            return new MyApplication().getAPIInstance().getRecentMusic(Config.X_API_KEY, 1).execute().body()
                    .getAsJsonArray("respon").get(0).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        } catch (Exception e) {
            // Any failure becomes an AssertionError, which is unchecked, so this method can be
            // called from a Wait.until lambda.
            throw new AssertionError(e);
        }
    }

    @Test
    public void offlineTheHomeSaysSo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the fragment is shown.
        shadowOf(cm).setActiveNetworkInfo(null);
        show(FragmentDashBoard.newInstance(0));
        // Offline, the dashboard both opens a "No network" dialog and shows a toast; both are
        // checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No network", ((TextView) dialog.findViewById(R.id.txtDialogTitle)).getText().toString());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
