/*
 * Holds one album or song entry as plain strings plus an int songId, filled and read through
 * getter and setter pairs. It implements Serializable, so a whole instance, or a SectionDataModel
 * list of them, can go through Java serialization. It carries no JSON annotations, so values come
 * in only through the setters or the public fields. Several accessors use snake_case names over
 * camelCase fields: getApp_image reads appImage and set_id writes recordId, so callers must use
 * the accessor names, not the field names.
 */
package com.welrinia.bhagwan.models;

import java.io.Serializable;

public class AlbumModel implements Serializable {


    /**
     * recordId is reached only through get_id and set_id. Public fields such as lyrics or mp3Path
     * can be written directly and bypass the setters, since the setters only assign.
     */
    String recordId;
    public String lyrics;
    /**
     * songId is the one int field, so it defaults to 0 rather than null when never set.
     */
    public int songId;
    public String songTitle;
    public String songImageUrl;
    public String songType;
    public String display_name;
    public String mp3Path;
    String title;
    String songPackageTypeId;
    String packageType;

    public String getApp_image() {
        return appImage;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getDuration() {
        return duration;
    }

    public String getLanguage_id() {
        return languageId;
    }

    public String getLyrics() {
        return lyrics;
    }

    public String getMovie_image() {
        return movieImage;
    }

    public String getMp3Path() {
        return mp3Path;
    }

    public String getPackageType() {
        return packageType;
    }

    public int getSongId() {
        return songId;
    }

    public String getSongImageUrl() {
        return songImageUrl;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public String getSongType() {
        return songType;
    }

    public String getSong_package_type_id() {
        return songPackageTypeId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * get_id returns recordId, a String kept apart from the int songId; nothing here keeps the two
     * in step.
     */
    public String get_id() {
        return recordId;
    }

    public void setApp_image(String app_image) {
        this.appImage = app_image;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLanguage_id(String language_id) {
        this.languageId = language_id;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public void setMovie_image(String movie_image) {
        this.movieImage = movie_image;
    }

    public void setMp3Path(String mp3Path) {
        this.mp3Path = mp3Path;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public void setSongImageUrl(String songImageUrl) {
        this.songImageUrl = songImageUrl;
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }

    public void setSongType(String songType) {
        this.songType = songType;
    }

    public void setSong_package_type_id(String song_package_type_id) {
        this.songPackageTypeId = song_package_type_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void set_id(String recordId) {
        this.recordId = recordId;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows. All of them
     * start null until a setter runs.
     */
    String description;
    public String duration;
    String movieImage;
    String appImage;
    String languageId;
    String type;
    String videoUrl;
    String videoThumbnail;

}
