/*
 * Checks that a song title containing a single quote survives the play queue: it is inserted,
 * found by isExistQueueSong, and listed with its exact text.
 */
package com.welrinia.bhagwan.dbhandler;

import static org.junit.Assert.assertTrue;

import com.welrinia.bhagwan.models.SongDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The play queue that the home screen's audio rows fill (DashboardAudioAdapter). */
@RunWith(RobolectricTestRunner.class)
public class MusicSQLiteHelperTest {

    @Test
    public void aTitleWithAQuoteIsQueuedAndFoundAsGiven() {
        SongDetail song = new SongDetail();
        song.setTitle("It's Here");
        MusicSQLiteHelper.insertSongInQueue(song);
        assertTrue(MusicSQLiteHelper.isExistQueueSong(song));
        // The match is on the exact title, so any change to the quote in storage fails here.
        assertTrue(MusicSQLiteHelper.getQueueList().stream().anyMatch(s -> "It's Here".equals(s.getTitle())));
    }
}
