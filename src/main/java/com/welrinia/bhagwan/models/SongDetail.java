/*
 * Represents one track or shared item. It combines fields that Gson fills from JSON keys with
 * unannotated playback state such as state, PlayStop, action, audioProgress, audioProgressSec, qa
 * and auto. Objects come either from the no-argument constructor or from the seven-argument one,
 * which builds an object from an id, album id, artist, title, path, display name and a millisecond
 * duration. The id is held as a String but exposed raw through getIds and as an int through getId,
 * and two setId overloads write it. Many fields start with fixed defaults, so an object has
 * non-null text before any setter runs.
 */
package com.welrinia.bhagwan.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SongDetail {

    @SerializedName("added")
    @Expose
    public String added;
    /**
     * id stays a String so it can hold whatever the JSON sends; getId parses it on each call,
     * while getIds returns it untouched.
     */
    @SerializedName("id")
    @Expose
    String id;
    @SerializedName("media_type_id")
    @Expose
    String media_type_id;
    @SerializedName("name")
    @Expose
    String name;
    @SerializedName("file")
    @Expose
    String file;
    @SerializedName("file_name")
    @Expose
    String file_name;
    @SerializedName("timeline")
    @Expose
    String timeline;
    @SerializedName("cover")
    @Expose
    String cover;
    @SerializedName("isPublish")
    @Expose
    public String isPublish;
    @SerializedName("style")
    @Expose
    String style;
    @SerializedName("from_date")
    @Expose
    String from_date;
    @SerializedName("to_date")
    @Expose
    String to_date;
    @SerializedName("artist")
    @Expose
    public String artist;
    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("album")
    @Expose
    String album;
    @SerializedName("plays")
    @Expose
    public String plays;
    @SerializedName("user_id")
    @Expose
    public String userId;

    @SerializedName("quedisc")
    @Expose
    public String quedisc;
    /**
     * track_name, track_type, track_id and community_id all stay Strings, so a track_type such as
     * "6" is held and compared as text, not as a number.
     */
    @SerializedName("track_name")
    @Expose
    public String track_name;
    @SerializedName("track_type")
    @Expose
    public String trackType;
    /** The shared item's own id in a community post (the event's id when track_type is "6"). */
    @SerializedName("track_id")
    @Expose
    public String trackId;
    @SerializedName("community_id")
    @Expose
    public String communityId;
    /**
     * state, PlayStop and auto are boxed Booleans with default values. Their setters accept null,
     * and a caller that unboxes such a result would get a NullPointerException.
     */
    public Boolean state= false;
    public Boolean PlayStop= false;
    /**
     * action, TypeOfSong and album_id carry no annotations. action and album_id start at 0, and
     * album_id is filled by the seven-argument constructor.
     */
    public int action=0;
    public String TypeOfSong;
    public int album_id=0;

    public int getAction() {
        return action;
    }

    public String getAdded() {
        return added;
    }

    public String getAlbum() {
        return album;
    }

    public int getAlbum_id() {
        return album_id;
    }

    public String getArtist() {
        return artist;
    }

    public float getAudioProgress() {
        return audioProgress;
    }

    public int getAudioProgressSec() {
        return audioProgressSec;
    }

    public Boolean getAuto() {
        return auto;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getCover() {
        return cover;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getDuration() {
        return duration;
    }

    public String getFile() {
        return file;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFrom_date() {
        return from_date;
    }

    /**
     * Parses id on every call: "42" gives 42, while a null, empty or non-numeric id such as "a1"
     * throws NumberFormatException. Callers that may see such ids should use getIds.
     */
    public int getId() {
        return  Integer.parseInt(id);
    }
    public String getIds() {
        return   id;
    }

    public String getIsPublish() {
        return isPublish;
    }

    public String getLyrics() {
        return lyrics;
    }

    public String getMedia_type_id() {
        return media_type_id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public Boolean getPlayStop() {
        return PlayStop;
    }

    public String getPlays() {
        return plays;
    }

    public String getQuedisc() {
        return quedisc;
    }

    public Boolean getState() {
        return state;
    }

    public String getStyle() {
        return style;
    }

    public String getTimeline() {
        return timeline;
    }

    public String getTitle() {
        return title;
    }

    public String getTo_date() {
        return to_date;
    }

    public String getTrackType() {
        return trackType;
    }

    public String getTrack_name() {
        return track_name;
    }

    public String getType() {
        return type;
    }

    public String getTypeOfSong() {
        return TypeOfSong;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isQa() {
        return qa;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAudioProgress(float audioProgress) {
        this.audioProgress = audioProgress;
    }

    public void setAudioProgressSec(int audioProgressSec) {
        this.audioProgressSec = audioProgressSec;
    }

    public void setAuto(Boolean auto) {
        this.auto = auto;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPublish(String isPublish) {
        this.isPublish = isPublish;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public void setMedia_type_id(String media_type_id) {
        this.media_type_id = media_type_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlayStop(Boolean playStop) {
        PlayStop = playStop;
    }

    public void setPlays(String plays) {
        this.plays = plays;
    }

    public void setQa(boolean qa) {
        this.qa = qa;
    }

    public void setQuedisc(String quedisc) {
        this.quedisc = quedisc;
    }

    public void setState(Boolean state) {
        this.state = state;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public void setTrackType(String trackType) {
        this.trackType = trackType;
    }

    public void setTrack_name(String track_name) {
        this.track_name = track_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeOfSong(String typeOfSong) {
        TypeOfSong = typeOfSong;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * audioProgress and audioProgressSec hold progress as a float and an int. They carry no
     * annotations and start at 0.
     */
    public float audioProgress;
    public int audioProgressSec;


    /**
     * createdAt maps to the "createdAt" key and is kept as an unparsed String.
     */
    @SerializedName("createdAt")
    @Expose
    String createdAt;

    /**
     * Converts the int with String.valueOf, so setId(7) followed by getId() returns 7, and
     * getIds() returns "7".
     */
    public void setId(int id) {
        this.id = String.valueOf(id);
    }

    /**
     * These defaults apply to every instance, including one made by the no-argument constructor.
     * The seven-argument constructor overwrites title, path, display_name and duration but keeps
     * the others, such as lyrics "1" and type "1". Gson uses the no-argument constructor when one
     * exists, so it keeps these values for any key missing from the JSON.
     */
    public String duration = "0";
    public String lyrics = "1";
    public String path = "1";
    public String title = "Title";
    public String display_name = "1";
    public String type = "1";
    public String url = "1";
    public String videoUrl = "1";
    /**
     * qa is the one primitive boolean flag, read through isQa rather than a get method.
     */
    boolean qa=false;
    public Boolean auto = true;

    /**
     * artist, title, path and display_name are stored as given, null included, and albumId fills
     * album_id. For duration, "185999" ms becomes "185" because integer division drops the
     * remainder. A null or empty duration gives "0", and non-numeric text makes Long.valueOf throw
     * NumberFormatException.
     */
    public SongDetail(int id, int albumId, String artist, String title, String path, String display_name, String duration) {
        this.id = String.valueOf(id);
        this.album_id = albumId;
        this.artist = artist;
        this.title = title;
        this.path = path;
        this.display_name = display_name;

        // duration arrives in milliseconds and is stored in seconds
        this.duration = !TextUtils.isEmpty(duration) ? String.valueOf(Long.valueOf(duration) / 1000) : "0";
    }

    /**
     * Leaves every field at its declared default, ready for setters or Gson to fill.
     */
    public SongDetail() {
    }
}
