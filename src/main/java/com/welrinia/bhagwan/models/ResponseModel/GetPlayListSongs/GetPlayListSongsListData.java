/*
 * Carries one song record from a reply, with each JSON key stored as a String in a public field
 * and plain getters and setters over those fields.
 */
package com.welrinia.bhagwan.models.ResponseModel.GetPlayListSongs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPlayListSongsListData {
    @SerializedName("added")
    @Expose
    public String added;
    @SerializedName("album")
    @Expose
    public String album;
    @SerializedName("artist")
    @Expose
    public String artist;
    @SerializedName("category")
    @Expose
    public String category;
    @SerializedName("cover")
    @Expose
    public String cover;
    /**
     * file and cover hold whatever text the server sends; nothing here checks them or builds a
     * path or URL from them.
     */
    @SerializedName("file")
    @Expose
    public String file;
    @SerializedName("id")
    @Expose
    public String id;
    /**
     * isPublish is a String, not a boolean, so flag checks compare text.
     */
    @SerializedName("isPublish")
    @Expose
    public String isPublish;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * plays is text as well, so a count needs parsing, e.g. Integer.parseInt(getPlays()), which
     * throws on null or on a non-numeric value.
     */
    @SerializedName("plays")
    @Expose
    public String plays;
    @SerializedName("style")
    @Expose
    public String style;

    public String getAdded() {
        return added;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getCategory() {
        return category;
    }

    public String getCover() {
        return cover;
    }

    public String getFile() {
        return file;
    }

    public String getId() {
        return id;
    }

    public String getIsPublish() {
        return isPublish;
    }

    public String getName() {
        return name;
    }

    public String getPlays() {
        return plays;
    }

    public String getStyle() {
        return style;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPublish(String isPublish) {
        this.isPublish = isPublish;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlays(String plays) {
        this.plays = plays;
    }

    public void setStyle(String style) {
        this.style = style;
    }

}
