/*
 * Sets up and plays an auto-play list kept in static fields of DashBoardActivity. A constructor
 * replaces Autoplaylist with the given songs, stores the start index and the dashboard position,
 * and saves that position as "track_type" in shared preferences. autoPlay then acts on the song at
 * AutoIndex. Because this state is static, the latest construction replaces it for every caller,
 * and autoPlay reads whatever AutoIndex holds when it is called.
 */
package com.welrinia.bhagwan.adapter;

import com.welrinia.bhagwan.fragments.FragmentDashBoard;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.manager.MediaController;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class AutoPlayInit {



    public  AutoPlayInit(ArrayList<SongDetail> songs, int position, int positionsofDashbord)
    {
        // The list is cleared before copying, so it ends up holding exactly the given songs in
        // order. songs must be a different list from Autoplaylist; if it is the same list, clear
        // empties it first and nothing is copied.
        DashBoardActivity.Autoplaylist.clear();
        // The index is not checked here; autoPlay's get throws IndexOutOfBoundsException unless 0
        // <= AutoIndex < the list's size.
        DashBoardActivity.AutoIndex=position;
        DashBoardActivity.positionsofDashbord = positionsofDashbord;

        SharedPreferenceManager.getInstance().writeString("track_type", String.valueOf( positionsofDashbord));



        for (int i = 0; i < songs.size(); i++) {
            DashBoardActivity.Autoplaylist.add(songs.get(i));
        }
    }


    /**
     * Same steps as the ArrayList overload; which one runs is picked at compile time from the
     * declared type of the argument.
     */
    public  AutoPlayInit(List<SongDetail> songs, int position, int positionsofDashbord)
    {
        DashBoardActivity.Autoplaylist.clear();
        DashBoardActivity.AutoIndex=position;
        DashBoardActivity.positionsofDashbord = positionsofDashbord;

        SharedPreferenceManager.getInstance().writeString("track_type", String.valueOf( positionsofDashbord));



        for (int i = 0; i < songs.size(); i++) {
            DashBoardActivity.Autoplaylist.add(songs.get(i));
        }
    }



    public void autoPlay()
    {
        // The chosen song is stored for download, passed by index to the dashboard fragment's
        // static instance, and saved as "id_track" with "mode" set to "music" before playback is
        // touched.
        final  SongDetail song = DashBoardActivity.Autoplaylist.get(DashBoardActivity.AutoIndex);
        DashBoardActivity.ForDOWNLOadSongDetail = DashBoardActivity.Autoplaylist.get(DashBoardActivity.AutoIndex);
        FragmentDashBoard.fragmentDashBoards.playPoaseMusic(DashBoardActivity.AutoIndex);
        SharedPreferenceManager.getInstance().writeString("id_track", String.valueOf(song.getId()));
        SharedPreferenceManager.getInstance().writeString("mode", "music");

        // getPlayStop picks the case. When true, the player is shown and the details are loaded
        // both for the single song and for the whole list at AutoIndex. A song that is playing and
        // not paused is then paused; any other song is stopped and restarted through playMUSIC.
        if( DashBoardActivity.Autoplaylist.get(DashBoardActivity.AutoIndex).getPlayStop())
        {
            DashBoardActivity.context.setStatus(true);
            DashBoardActivity.context.setPlayer(false);
            DashBoardActivity.context.onResume();
            DashBoardActivity.context.loadSongsDetails(song);
            DashBoardActivity.context.loadSongsDetails(DashBoardActivity.Autoplaylist, DashBoardActivity.AutoIndex);
            if (MediaController.getInstance().isPlayingAudio(song) && !MediaController.getInstance().isAudioPaused()) {
                MediaController.getInstance().pauseAudio(song);
                // The progress dialog is dismissed only on this pause path.
                Utility.getSharedInstance().dismissProgressDialog();
            } else {
                MediaController.getInstance().stopAudio();
                MediaController.getInstance().playMUSIC(song);
                DashBoardActivity.ForDOWNLOadSongDetail=song;

            }

        }
        else
        {
            DashBoardActivity.ForDOWNLOadSongDetail=song;
            // When getPlayStop is false, the status and player flags are set the other way round.
            DashBoardActivity.context.setStatus(false);
            DashBoardActivity.context.setPlayer(true);
            if (MediaController.getInstance().isPlayingAudio(song) && !MediaController.getInstance().isAudioPaused()) {
                MediaController.getInstance().pauseAudio(song);
                DashBoardActivity.stop_rotateImage();

            } else {
                // Both paths here end with the song paused and the rotation stopped; this case
                // never starts playback.
                MediaController.getInstance().stopAudio();
                MediaController.getInstance().pauseAudio(song);
                DashBoardActivity.stop_rotateImage();

            }
        }



    }

}
