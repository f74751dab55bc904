/*
 * Opens the app's SQLite database, whose name and version come from string resources, and holds
 * the connection that AllSongsTableHelper reads through getDB. The constructor makes sure the
 * database file exists, and openDataBase must then run before getDB returns anything but null. The
 * static sqlFor methods build CREATE TABLE statements for AllSong, MostPlay and ResentPlay; the
 * SQLiteOpenHelper callbacks run the last two.
 */
package com.welrinia.bhagwan.dbhandler;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welrinia.bhagwan.R;

public class HinduMusicDBHelper extends SQLiteOpenHelper {

    /**
     * Static, so each construction overwrites these values for the whole class.
     */
    private static String DATABASE_NAME = "";
    private static int DATABASE_VERSION;
    final private Context context_;
    private String DB_PATH = "";
    private SQLiteDatabase db;

    public HinduMusicDBHelper(Context context) {

        // The version string must parse as an integer, or parseInt throws NumberFormatException
        // and no helper is built.
        super(context, context.getResources().getString(R.string.DataBaseName), null, Integer.parseInt(context
                .getResources().getString(R.string.DataBaseName_Version)));
        this.context_ = context;
        DATABASE_NAME = context.getResources().getString(R.string.DataBaseName);
        DATABASE_VERSION = Integer.parseInt(context.getResources().getString(R.string.DataBaseName_Version));
        DB_PATH = context.getDatabasePath(DATABASE_NAME).getPath();
        // Opening and closing at once just creates the file if it is absent, so the OPEN_READWRITE
        // call in openDataBase, which does not create files, can find it at DB_PATH.
        context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null).close();

    }

    @Override
    public synchronized void close() {
        // Closes the connection from openDataBase before the base class closes any connection it
        // opened itself.
        if (getDB() != null)
            getDB().close();
        super.close();
    }

    public SQLiteDatabase getDB() {
        return db;
    }

    /**
     * SQLiteOpenHelper calls this when it creates the database; it builds MostPlay and ResentPlay,
     * and an SQL error is printed rather than rethrown.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.execSQL(sqlForCreateMostPlay());
            sqLiteDatabase.execSQL(sqlForCreateFavoritePlay());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The old version number is not consulted: every upgrade drops MostPlay and ResentPlay with
     * all their rows and recreates them empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int newVersion) {
        try {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS MostPlay");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS ResentPlay");
            onCreate(sqLiteDatabase);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the file cannot be opened, db stays as it was, so getDB keeps returning null before a
     * first success; the error is only printed.
     */
    public void openDataBase() {
        try {
            db = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Column order here is the order in which insertSong binds its nine positional values, so
     * adding or moving a column means changing both.
     */
    public static String sqlForCreateAllSongs() {
        StringBuilder createSQL = new StringBuilder();
        createSQL.append("CREATE TABLE " + AllSongsTableHelper.TABLENAME + " (");
        createSQL.append(AllSongsTableHelper.ID + " INTEGER NOT NULL PRIMARY KEY,");
        createSQL.append(AllSongsTableHelper.ALBUM_ID + " INTEGER NOT NULL,");
        createSQL.append(AllSongsTableHelper.ARTIST + " TEXT NOT NULL,");
        createSQL.append(AllSongsTableHelper.TITLE + " TEXT NOT NULL,");
        createSQL.append(AllSongsTableHelper.DISPLAY_NAME + " TEXT NOT NULL,");
        createSQL.append(AllSongsTableHelper.DURATION + " TEXT NOT NULL,");
        createSQL.append(AllSongsTableHelper.PATH + " TEXT NOT NULL,");
        createSQL.append(AllSongsTableHelper.AUDIOPROGRESS + " TEXT NOT NULL,");
        createSQL.append(AllSongsTableHelper.AUDIOPROGRESSSEC + " INTEGER NOT NULL");
        createSQL.append(");");
        return createSQL.toString();
    }

    /**
     * Builds the ResentPlay table, which adds url, type, content, lastplaytime and an isfavorite
     * flag to the AllSong columns.
     */
    public static String sqlForCreateFavoritePlay() {
        StringBuilder createSQL = new StringBuilder();
        createSQL.append("CREATE TABLE ResentPlay (");
        createSQL.append("_id INTEGER NOT NULL PRIMARY KEY,");
        createSQL.append("album_id INTEGER NOT NULL,");
        createSQL.append("artist TEXT NOT NULL,");
        createSQL.append("title TEXT NOT NULL,");
        createSQL.append("display_name TEXT NOT NULL,");
        createSQL.append("duration TEXT NOT NULL,");
        createSQL.append("url TEXT NOT NULL,");
        createSQL.append("path TEXT NOT NULL,");
        createSQL.append("type TEXT NOT NULL,");
        createSQL.append("content TEXT NOT NULL,");
        createSQL.append("audioProgress TEXT NOT NULL,");
        createSQL.append("audioProgressSec INTEGER NOT NULL,");
        createSQL.append("lastplaytime TEXT NOT NULL,");
        createSQL.append("isfavorite INTEGER NOT NULL");
        createSQL.append(");");
        return createSQL.toString();
    }

    /**
     * Same layout as ResentPlay but without url, and with a playcount column in place of
     * isfavorite.
     */
    public static String sqlForCreateMostPlay() {
        StringBuilder createSQL = new StringBuilder();
        createSQL.append("CREATE TABLE MostPlay (");
        createSQL.append("_id INTEGER NOT NULL PRIMARY KEY,");
        createSQL.append("album_id INTEGER NOT NULL,");
        createSQL.append("artist TEXT NOT NULL,");
        createSQL.append("title TEXT NOT NULL,");
        createSQL.append("display_name TEXT NOT NULL,");
        createSQL.append("duration TEXT NOT NULL,");
        createSQL.append("path TEXT NOT NULL,");
        createSQL.append("type TEXT NOT NULL,");
        createSQL.append("content TEXT NOT NULL,");
        createSQL.append("audioProgress TEXT NOT NULL,");
        createSQL.append("audioProgressSec INTEGER NOT NULL,");
        createSQL.append("lastplaytime TEXT NOT NULL,");
        createSQL.append("playcount INTEGER NOT NULL");
        createSQL.append(");");
        return createSQL.toString();
    }
}
