package com.welrinia.bhagwan.manager;

import com.welrinia.bhagwan.models.SongDetail;

import java.util.ArrayList;

/**
 * The audio player of the app (one for the whole process).
 */
public class MediaController {

    private static MediaController instance;

    public static synchronized MediaController getInstance() {
        if (instance == null) {
            instance = new MediaController();
        }
        return instance;
    }

    public boolean isPlayingAudio(SongDetail songDetail) {
        return false;
    }

    public boolean isAudioPaused() {
        return true;
    }

    public boolean pauseAudio(SongDetail songDetail) {
        return false;
    }

    public void stopAudio() {
    }

    public void playMUSIC(SongDetail songDetail) {
    }

    public boolean playAudio(SongDetail songDetail) {
        return false;
    }

    public void playMUSICFORDOWNload(SongDetail songDetail) {
    }

    public SongDetail getPlayingSongDetail() {
        return null;
    }

    public void setPlaylist(ArrayList<SongDetail> list, SongDetail current, int loadFor, int id) {
    }
}
