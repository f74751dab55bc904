package com.welrinia.bhagwan.models.RequestModel.SaveToPlayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of playtrack/add: a track put into one of the user's playlists.
 */
public class RequestSaveToPlayList {
    /**
     * Carries the ids of the target playlist, the track and the user, plus the track's type and
     * the API key, each under its JSON name.
     */
    @SerializedName("playlist_id")
    @Expose
    public String playlistId;
    @SerializedName("track_id")
    @Expose
    public String trackId;
    /**
     * The JSON name and the Java name here are both "track_type", unlike the camel-case fields
     * around it.
     */
    @SerializedName("track_type")
    @Expose
    public String track_type;
    @SerializedName("user_id")
    @Expose
    public String userId;
    /**
     * Like the other request bodies, the API key travels inside the JSON body under the name
     * "X-API-KEY".
     */
    @SerializedName("X-API-KEY")
    @Expose
    public String xAPIKEY;

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setTrack_type(String track_type) {
        this.track_type = track_type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setxAPIKEY(String xAPIKEY) {
        this.xAPIKEY = xAPIKEY;
    }
}
