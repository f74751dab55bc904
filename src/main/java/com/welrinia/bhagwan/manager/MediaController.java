/*
 * Keeps the one MediaPlayer of the process and the track it belongs to. Every playback goes
 * through start(), which releases the old player, records the song, prepares asynchronously and
 * starts only if paused is still false when preparation ends. playMUSIC builds a stream address
 * from the "mode" preference, and playMUSICFORDOWNload first decrypts the stored file on a worker
 * thread and posts back to the main handler. The paused and prepared flags are shared between
 * these calls and the player's listeners, which let a pause or resume arrive before preparation is
 * done. When a track ends, onCompletion may start the next entry of the dashboard's queue.
 */
package com.welrinia.bhagwan.manager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.welrinia.bhagwan.adapter.AutoPlayInit;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.FullScreenVideoActivity;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.welrinia.osho.manager.OnClearFromRecentService;
import com.welrinia.osho.notification_panel.AudioPlayerBroadcastReceiver;
import com.welrinia.osho.notification_panel.NotificationBarNew;

import java.io.File;
import java.util.ArrayList;

/**
 * The audio player of the app (one for the whole process).
 */
public class MediaController {

    private static MediaController instance;

    private MediaPlayer player;
    private SongDetail playingSongDetail;
    /**
     * A pause that arrives while the player is still preparing only sets this flag, and the
     * prepared listener then leaves the track unstarted.
     */
    private boolean paused = true;
    private boolean prepared;
    /**
     * This is the context the notification receiver was registered on; it keeps the receiver and
     * service from being set up again on every track.
     */
    private Context receiverContext;

    public static synchronized MediaController getInstance() {
        if (instance == null) {
            instance = new MediaController();
        }
        return instance;
    }

    /** Lists are parsed again on every load, so the same track is found by id and file. */
    public boolean isPlayingAudio(SongDetail songDetail) {
        // String.valueOf turns a null id or file into "null", so two songs whose ids are both null
        // and whose files are both null also count as the same track.
        return playingSongDetail != null && songDetail != null
                && String.valueOf(playingSongDetail.getIds()).equals(String.valueOf(songDetail.getIds()))
                && String.valueOf(playingSongDetail.getFile()).equals(String.valueOf(songDetail.getFile()));
    }

    public boolean isAudioPaused() {
        return paused;
    }

    /** Does nothing unless the song is the current one. */
    public boolean pauseAudio(SongDetail songDetail) {
        if (player == null || !isPlayingAudio(songDetail)) {
            return false;
        }
        // Before preparation is finished, pause() is not called; setting paused below is enough to
        // stop the prepared listener from starting the track.
        if (prepared && player.isPlaying()) {
            player.pause();
        }
        paused = true;
        return true;
    }

    public void stopAudio() {
        if (player != null) {
            try {
                // stop() throws IllegalStateException on a player that was never prepared;
                // ignoring it lets release() always run.
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
        // playingSongDetail is kept, so the last song is still reported by getPlayingSongDetail
        // after a stop.
        prepared = false;
        paused = true;
    }

    /** Streams the track from the play address of the section named by the "mode" preference. */
    public void playMUSIC(SongDetail songDetail) {
        String mode = SharedPreferenceManager.getInstance().readString("mode", "");
        // For example, mode "meditation" selects BASE_URL_FOR_PLAY_MEDITITATION plus the encoded
        // file name; a preference that is missing or holds any other value uses BASE_URL_FOR_PLAY.
        String base = "music".equals(mode) ? Config.BASE_URL_FOR_PLAY_MUSIC
                : "meditation".equals(mode) ? Config.BASE_URL_FOR_PLAY_MEDITITATION
                : "interview".equals(mode) ? Config.BASE_URL_FOR_PLAY_INTERVIEW
                : Config.BASE_URL_FOR_PLAY;
        start(songDetail, base + Uri.encode(songDetail.getFile()));
    }

    /** Resumes the paused current track, or starts the song. */
    public boolean playAudio(SongDetail songDetail) {
        if (player != null && isPlayingAudio(songDetail)) {
            paused = false;
            // If preparation is still running, clearing paused is enough, because the prepared
            // listener starts the track itself.
            if (prepared) {
                player.start();
            }
            return true;
        }
        playMUSIC(songDetail);
        return true;
    }

    /** Plays a downloaded track: its encrypted copy in getFilesDir() is decrypted first. */
    public void playMUSICFORDOWNload(final SongDetail songDetail) {
        stopAudio();
        // The song is recorded before decryption so the posted callbacks can tell whether another
        // song was started in the meantime.
        playingSongDetail = songDetail;
        paused = false;
        showProgress();
        final Context context = MyApplication.applicationContext;
        new Thread(() -> {
            try {
                final File plain = FullScreenVideoActivity.decryptDownload(context, songDetail.getFile());
                MyApplication.applicationHandler.post(() -> {
                    // The check compares references, so a later call with a different object, even
                    // one that describes the same track, makes this result be dropped.
                    if (songDetail == playingSongDetail) {
                        start(songDetail, plain.getAbsolutePath());
                    }
                });
            } catch (Exception e) {
                MyApplication.applicationHandler.post(() -> {
                    Utility.getSharedInstance().dismissProgressDialog();
                    if (songDetail == playingSongDetail) {
                        stopAudio();
                        DashBoardActivity.stop_rotateImage();
                        if (DashBoardActivity.context != null) {
                            DashBoardActivity.context.setPlayer(true);
                        }
                    }
                });
            }
        }).start();
    }

    public SongDetail getPlayingSongDetail() {
        return playingSongDetail;
    }

    public void setPlaylist(ArrayList<SongDetail> list, SongDetail current, int loadFor, int id) {
        // indexOf uses equals, so a current song absent from the list is passed as -1.
        DashBoardActivity.context.loadSongsDetails(list, list.indexOf(current));
        stopAudio();
        playMUSIC(current);
    }

    private void showProgress() {
        if (DashBoardActivity.context != null) {
            Utility.getSharedInstance().showProgressDialog(DashBoardActivity.context);
        }
    }

    private void start(final SongDetail songDetail, String source) {
        // The old player is released first, so there is at most one MediaPlayer at a time.
        stopAudio();
        playingSongDetail = songDetail;
        paused = false;
        DashBoardActivity.mSongsTest = false;
        showProgress();
        final MediaPlayer mp = new MediaPlayer();
        // The new player is stored before it is prepared, so a stopAudio during preparation or
        // after a failure releases it.
        player = mp;
        try {
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.setDataSource(source);
            mp.setOnPreparedListener(p -> {
                Utility.getSharedInstance().dismissProgressDialog();
                prepared = true;
                if (!paused) {
                    p.start();
                }
                showNotification(songDetail);
            });
            mp.setOnCompletionListener(p -> onCompletion());
            mp.setOnErrorListener((p, what, extra) -> {
                Utility.getSharedInstance().dismissProgressDialog();
                stopAudio();
                DashBoardActivity.stop_rotateImage();
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener and no autoplay follows a failed track.
                return true;
            });
            mp.prepareAsync();
        } catch (Exception e) {
            // A failing setDataSource or setup call also releases the new player, leaving the
            // controller stopped.
            Utility.getSharedInstance().dismissProgressDialog();
            stopAudio();
        }
    }

    /**
     * The track has ended: the player bar offers play again, and a track of the home screen's
     * music queue (AutoPlayInit) is followed by the next one.
     */
    private void onCompletion() {
        paused = true;
        DashBoardActivity.stop_rotateImage();
        DashBoardActivity.context.setPlayer(true);
        // Autoplay needs three things: the "music" mode, a next entry, and the finished track
        // being the queue's current entry. With AutoIndex 4 and a queue of 6, entry 5 plays; with
        // a queue of 5 nothing follows.
        if ("music".equals(SharedPreferenceManager.getInstance().readString("mode", ""))
                && DashBoardActivity.AutoIndex + 1 < DashBoardActivity.Autoplaylist.size()
                && isPlayingAudio(DashBoardActivity.Autoplaylist.get(DashBoardActivity.AutoIndex))) {
            // A copy of the queue is passed, so later changes to the static list do not affect the
            // autoplay that has started.
            new AutoPlayInit(new ArrayList<>(DashBoardActivity.Autoplaylist), DashBoardActivity.AutoIndex + 1,
                    DashBoardActivity.positionsofDashbord).autoPlay();
        }
    }

    /** Posts the player notification (its cover is read off the main thread) with its receiver. */
    private void showNotification(final SongDetail songDetail) {
        final Context context = MyApplication.applicationContext;
        // The receiver and the OnClearFromRecentService are set up only on the first notification
        // for a given application context.
        if (receiverContext != context) {
            IntentFilter filter = new IntentFilter();
            for (String action : new String[]{"PLAY", "NEXT", "PRE", "CLOSE"}) {
                filter.addAction(action);
            }
            context.registerReceiver(new AudioPlayerBroadcastReceiver(), filter);
            context.startService(new Intent(context, OnClearFromRecentService.class));
            receiverContext = context;
        }
        new Thread(() -> new NotificationBarNew().setNotification(songDetail, context)).start();
    }
}
