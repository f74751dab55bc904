/*
 * Keeps the AllSong table of songs, reading and writing through the application's shared
 * HinduMusicDBHelper. Callers take the single instance from getInstance, then fetch a cursor over
 * every row or insert one SongDetail at a time. Each call fetches the connection from the helper
 * again and keeps it in sampleDB.
 */
package com.welrinia.bhagwan.dbhandler;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.models.SongDetail;

public class AllSongsTableHelper {

    public static final String TABLENAME = "AllSong";
    public static final String ID = "_id";
    public static final String ALBUM_ID = "album_id";
    public static final String ARTIST = "artist";
    public static final String TITLE = "title";
    public static final String DISPLAY_NAME = "display_name";
    public static final String DURATION = "duration";
    public static final String PATH = "path";
    public static final String AUDIOPROGRESS = "audioProgress";
    public static final String AUDIOPROGRESSSEC = "audioProgressSec";
    /**
     * Static, so every instance shares it; only the first constructor call that finds it null
     * copies it from MyApplication.
     */
    private static HinduMusicDBHelper dbHelper;
    private static AllSongsTableHelper mInstance;
    public Context context;
    private SQLiteDatabase sampleDB;

    public AllSongsTableHelper(Context mContext) {
        this.context = mContext;
        if (dbHelper == null) {
            dbHelper = ((MyApplication) context.getApplicationContext()).DB_HELPER;
        }
    }

    private void closeCurcor(Cursor cursor) {

        if (cursor != null)
            cursor.close();
    }

    /**
     * Creates the instance on the first call from whatever context is passed; contexts given on
     * later calls are ignored.
     */
    public static synchronized AllSongsTableHelper getInstance(Context context) {

        if (mInstance == null) {
            mInstance = new AllSongsTableHelper(context);
        }
        return mInstance;

    }

    /**
     * Returns a cursor over every AllSong row, or null when the helper has no open connection or
     * the query throws; the caller owns the cursor and must close it.
     */
    public Cursor getFavoriteSongList() {

        Cursor cursor = null;
        try {

            sampleDB = dbHelper.getDB();
            cursor = sampleDB.rawQuery("Select * from " + TABLENAME, null);

        } catch (Exception e) {
            closeCurcor(null);
            e.printStackTrace();
        }
        return cursor;
    }

    public void insertSong(SongDetail song) {

        try {

            sampleDB = dbHelper.getDB();
            sampleDB.beginTransaction();

            // The nine placeholders follow the column order of sqlForCreateAllSongs; INSERT OR
            // REPLACE overwrites any row that already has the same _id.
            SQLiteStatement sqLiteStatement = sampleDB
                    .compileStatement("Insert or Replace into " + TABLENAME +
                            " values(?,?,?,?,?,?,?,?,?);");

            if (song != null) {

                try {
                    sqLiteStatement.clearBindings();
                    sqLiteStatement.bindLong(1, song.getId());
                    sqLiteStatement.bindLong(2, song.getAlbum_id());
                    sqLiteStatement.bindString(3, song.getArtist());
                    sqLiteStatement.bindString(4, song.getTitle());
                    sqLiteStatement.bindString(5, song.getDisplay_name());
                    sqLiteStatement.bindString(6, song.getDuration());
                    sqLiteStatement.bindString(7, song.getPath());
                    // Progress values are bound as text, so for the INTEGER column
                    // audioProgressSec SQLite's type affinity stores numeric text such as "42" as
                    // the integer 42.
                    sqLiteStatement.bindString(8, song.audioProgress + "");
                    sqLiteStatement.bindString(9, song.audioProgressSec + "");
                    sqLiteStatement.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            sqLiteStatement.close();
            sampleDB.setTransactionSuccessful();

        } catch (Exception e) {
            Log.e("XML:", e.toString());
        } finally {
            // Skips endTransaction when getDB returned null, since beginTransaction was then never
            // reached.
            if (sampleDB != null) {
                sampleDB.endTransaction();
            }
        }

    }
}
