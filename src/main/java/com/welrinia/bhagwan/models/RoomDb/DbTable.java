/*
 * Room entity for one saved-offline video, linking a song id and a user id to a local file name
 * and a downloaded flag. Each column has a getter and setter, which Room uses to read and write
 * rows.
 */
package com.welrinia.bhagwan.models.RoomDb;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room row: one saved-offline video, by song and user.
 */
@Entity
public class DbTable {

    /**
     * With autoGenerate, an id left at 0 before insert makes Room assign the next value.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * Stored as int, so a text id such as "12" must be parsed to 12 before it is set.
     */
    @ColumnInfo(name = "song_id")
    private int songId;

    @ColumnInfo(name = "user_id")
    private int userId;

    /**
     * The local file name of the saved video; it is stored as given, not checked against the disk.
     */
    @ColumnInfo(name = "file_name")
    private String fileName;

    /**
     * false until set, since a boolean defaults to false.
     */
    @ColumnInfo(name = "downloaded")
    private boolean downloaded;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSongId() {
        return songId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
