/*
 * Keeps the app's local SQLite store: a versioned schema of nine tables (languages, user, an
 * all-songs list, a play queue and five more song tables) plus static helpers that insert, update,
 * count, read and delete rows. Every static helper reaches the database through the shared
 * DBHelper field, so init or getDBHelper must run first; until then DBHelper is null and each
 * helper throws NullPointerException. Song and queue rows are looked up and updated by the pair
 * album_id plus title, the same key the isExist and update methods bind. Text values pass through
 * sqlEscapeString, which turns null into "" before binding. Several helpers close the database
 * after use, and the next getReadableDatabase or getWritableDatabase call on the helper reopens
 * it.
 */
package com.welrinia.bhagwan.dbhandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.welrinia.bhagwan.dbhandler.DBModel.TblUserMst;
import com.welrinia.bhagwan.models.LanguageModel;
import com.welrinia.bhagwan.models.SongDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance, held in the static DBHelper, serves every static helper below; only the
 * constructors, close, onCreate and onUpgrade work on an instance, and close still reaches the
 * database through DBHelper.
 */
public class MusicSQLiteHelper extends SQLiteOpenHelper {

	// Table names
	private static final String LOG_TAG = "MusicSQLiteHelper";
	/**
	 * Table names used by the static helpers; the CREATE and DROP statements below repeat the same
	 * names as literal text, so a rename must change both places.
	 */
	private static final String TBL_LANGUAGE = "languages";
	private static final String TBL_ALL_SONGS = "all_songs_list";
	private static final String TBL_USER = "user";
	private static final String TBL_QUEUE = "queue";
	private static final String TBL_BROWSE = "browse";
	private static final String TBL_DISCOVER = "discover";
	private static final String TBL_GENRE = "genre";
	private static final String TBL_ARTISTS = "artists";
	private static final String TBL_DOWNLOADED = "downloaded";

	private static final boolean DEBUG = true;

	/**
	 * SQLiteOpenHelper compares DATABASE_VERSION with the version stored in the file; a higher
	 * value here makes it call onUpgrade, which drops every table and rebuilds the schema.
	 */
	private static final String DATABASE_NAME = "Music.DB";
	private static final int DATABASE_VERSION = 2;
	/**
	 * Shared helper that every static method uses; it stays null until init or getDBHelper creates
	 * it, and later calls to either keep the first instance, ignoring any new Context.
	 */
	public static MusicSQLiteHelper DBHelper = null;

	public MusicSQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Lets a caller choose the file name, cursor factory and version instead of Music.DB and
	 * version 2; getDBHelper and init use only the one-argument constructor.
	 */
	public MusicSQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	// --------------------------------Table
	// Fields---------------------------------

	private static final String CREATE_TBL_LANGUAGE = "CREATE TABLE IF NOT EXISTS languages (\n"
			+ "_id               INTEGER NOT NULL PRIMARY KEY,\n"
			+ "lang_id           TEXT  NULL,\n" + "title             TEXT  NULL\n" + ")";

	/**
	 * The user table stores each profile field as nullable TEXT; user_id is the app-level key,
	 * while _id is SQLite's own row id.
	 */
	private static final String CREATE_TBL_USER = "CREATE TABLE IF NOT EXISTS user (\n"
			+ "_id               INTEGER NOT NULL PRIMARY KEY,\n"
			+ "user_id           TEXT  NULL,\n" 
			+ "username          TEXT  NULL,\n" 
			+ "mobile            TEXT  NULL,\n" 
			+ "dob               TEXT  NULL,\n"
			+ "email             TEXT  NULL\n" + ")";

	/**
	 * all_songs_list and queue share this column set, so insertSongs and insertSongInQueue fill
	 * the same columns. Every column is NOT NULL, which is why inserts turn null text into ""
	 * first.
	 */
	private static final String CREATE_TBL_ALL_SONGS = "CREATE TABLE IF NOT EXISTS all_songs_list (\n"
			+ "_id              INTEGER NOT NULL PRIMARY KEY,\n"
			+ "album_id         INTEGER NOT NULL,\n"
			+ "artist           TEXT NOT NULL,\n" 
			+ "title            TEXT NOT NULL,\n" 
			+ "display_name     TEXT NOT NULL,\n"
			+ "duration         TEXT NOT NULL,\n" 
			+ "url              TEXT NOT NULL,\n" 
			+ "path             TEXT NOT NULL,\n"
			+ "content          TEXT NOT NULL,\n" 
			+ "type             TEXT NOT NULL,\n"
			+ "audioProgress    TEXT NOT NULL,\n"
			+ "audioProgressSec INTEGER NOT NULL)";

	private static final String CREATE_TBL_QUEUE = "CREATE TABLE IF NOT EXISTS queue (\n"
			+ "_id              INTEGER NOT NULL PRIMARY KEY,\n"
			+ "album_id         INTEGER NOT NULL,\n" + "artist           TEXT NOT NULL,\n"
			+ "title            TEXT NOT NULL,\n" + "display_name     TEXT NOT NULL,\n"
			+ "duration         TEXT NOT NULL,\n" + "url              TEXT NOT NULL,\n"
			+ "path             TEXT NOT NULL,\n" + "content          TEXT NOT NULL,\n"
			+ "type             TEXT NOT NULL,\n"
			+ "audioProgress    TEXT NOT NULL,\n"
			+ "audioProgressSec INTEGER NOT NULL)";	

	/**
	 * browse has no url, content or type columns, so a ContentValues built for all_songs_list
	 * would not insert here unchanged.
	 */
	private static final String CREATE_TBL_BROWSE = "CREATE TABLE IF NOT EXISTS browse (\n"
			+ "_id              INTEGER NOT NULL PRIMARY KEY,\n"
			+ "album_id         INTEGER NOT NULL,\n" + "artist           TEXT NOT NULL,\n"
			+ "title            TEXT NOT NULL,\n" + "display_name     TEXT NOT NULL,\n"
			+ "duration         TEXT NOT NULL,\n" + "path             TEXT NOT NULL,\n"
			+ "audioProgress    TEXT NOT NULL,\n"
			+ "audioProgressSec INTEGER NOT NULL)";
	

	/**
	 * discover, genre, artists and downloaded share one column set: the all_songs_list columns
	 * without url.
	 */
	private static final String CREATE_TBL_DISCOVER = "CREATE TABLE IF NOT EXISTS discover (\n"
			+ "_id              INTEGER NOT NULL PRIMARY KEY,\n"
			+ "album_id         INTEGER NOT NULL,\n" + "artist           TEXT NOT NULL,\n"
			+ "title            TEXT NOT NULL,\n" + "display_name     TEXT NOT NULL,\n"
			+ "duration         TEXT NOT NULL,\n" + "path             TEXT NOT NULL,\n"
			+ "content          TEXT NOT NULL,\n" + "type             TEXT NOT NULL,\n"
			+ "audioProgress    TEXT NOT NULL,\n"
			+ "audioProgressSec INTEGER NOT NULL)";	
	

	private static final String CREATE_TBL_GENRE = "CREATE TABLE IF NOT EXISTS genre (\n"
			+ "_id              INTEGER NOT NULL PRIMARY KEY,\n"
			+ "album_id         INTEGER NOT NULL,\n" + "artist           TEXT NOT NULL,\n"
			+ "title            TEXT NOT NULL,\n" + "display_name     TEXT NOT NULL,\n"
			+ "duration         TEXT NOT NULL,\n" + "path             TEXT NOT NULL,\n"
			+ "content          TEXT NOT NULL,\n" + "type             TEXT NOT NULL,\n"
			+ "audioProgress    TEXT NOT NULL,\n"
			+ "audioProgressSec INTEGER NOT NULL)";	
	

	private static final String CREATE_TBL_ARTISTS = "CREATE TABLE IF NOT EXISTS artists (\n"
			+ " _id              INTEGER NOT NULL PRIMARY KEY,\n"
			+ "album_id         INTEGER NOT NULL,\n" + "artist           TEXT NOT NULL,\n"
			+ "title            TEXT NOT NULL,\n" + "display_name     TEXT NOT NULL,\n"
			+ "duration         TEXT NOT NULL,\n" + "path             TEXT NOT NULL,\n"
			+ "content          TEXT NOT NULL,\n" + "type             TEXT NOT NULL,\n"
			+ "audioProgress    TEXT NOT NULL,\n"
			+ "audioProgressSec INTEGER NOT NULL)";	
	

	private static final String CREATE_TBL_DOWNLOADED = "CREATE TABLE IF NOT EXISTS downloaded (\n"
			+ "_id              INTEGER NOT NULL PRIMARY KEY,\n"
			+ "album_id         INTEGER NOT NULL,\n" + "artist           TEXT NOT NULL,\n"
			+ "title            TEXT NOT NULL,\n" + "display_name     TEXT NOT NULL,\n"
			+ "duration         TEXT NOT NULL,\n" + "path             TEXT NOT NULL,\n"
			+ "content          TEXT NOT NULL,\n" + "type             TEXT NOT NULL,\n"
			+ "audioProgress    TEXT NOT NULL,\n"
			+ "audioProgressSec INTEGER NOT NULL)";	

	/**
	 * Lazily creates the shared helper and returns it; being synchronized, two threads entering
	 * here at once still get one instance.
	 */
	public static synchronized MusicSQLiteHelper getDBHelper(Context context) {
		if (DBHelper == null) {
			DBHelper = new MusicSQLiteHelper(context);
		}
		return DBHelper;
	}

	/**
	 * Same lazy creation as getDBHelper but returns nothing and logs the Context it received when
	 * it creates the helper.
	 */
	public static void init(Context cntx) {

		if (DBHelper == null) {

			Log.i(LOG_TAG, cntx.toString());
			DBHelper = new MusicSQLiteHelper(cntx);
		}

	}

	/**
	 * Removes every row of all_songs_list; a null where clause makes delete match all rows.
	 */
	public static void delete() {
		SQLiteDatabase sqdb = DBHelper.getWritableDatabase();
		sqdb.delete(TBL_ALL_SONGS, null, null);
	}

	/**
	 * Clears the whole queue table, not one song.
	 */
	public static void deleteSong() {
		SQLiteDatabase sqdb = DBHelper.getWritableDatabase();
		sqdb.delete(TBL_QUEUE, null, null);
	}

	public static void deleteAdUserMst() {
		SQLiteDatabase sqdb = DBHelper.getWritableDatabase();
		sqdb.delete(TBL_USER, null, null);
	}
	
	/**
	 * Deletes user rows whose user_id equals the model's id; a model with id "u1" removes each row
	 * holding "u1". String.valueOf turns a null id into the text "null", so the bind never
	 * receives null.
	 */
	public static void deleteAdUserMstUserId(TblUserMst tblUserMst) {
		SQLiteDatabase sqdb = DBHelper.getWritableDatabase();
		String deleteQuery = "user_id = ?";
		String[] deleteQueryArg = new String[] { String.valueOf(tblUserMst.getId())};
		sqdb.delete(TBL_USER, deleteQuery, deleteQueryArg);
		sqdb.close();
	}

	
	// Method to insert a record in Table
	public static void insertLanguage(LanguageModel newFrnd) {

		// The insert result is not checked; SQLiteDatabase.insert reports failure by returning -1
		// rather than throwing.
		SQLiteDatabase sqdb = DBHelper.getWritableDatabase();

		String strId = MusicSQLiteHelper.sqlEscapeString(newFrnd.getId());
		String strName = MusicSQLiteHelper.sqlEscapeString(newFrnd.getLangName());

		ContentValues values = new ContentValues();

		values.put("lang_id", strId);
		values.put("title", strName);

		sqdb.insert(TBL_LANGUAGE, null, values);
		sqdb.close();
	}

	public static void deleteLanguage() {
		SQLiteDatabase sqdb = DBHelper.getWritableDatabase();
		sqdb.delete(TBL_LANGUAGE, null, null);
		sqdb.close();
	}

	/**
	 * Adds a new user row each time it is called; nothing here checks for an existing user_id, so
	 * duplicates are possible and later lookups see all of them.
	 */
	public static void insertAdUserMst(TblUserMst tblUserMst) {

		SQLiteDatabase sqdb = DBHelper.getWritableDatabase();
		String id_user = MusicSQLiteHelper.sqlEscapeString(tblUserMst.getId());
		String username = MusicSQLiteHelper.sqlEscapeString(tblUserMst.getUsername());		
		String mobile = MusicSQLiteHelper.sqlEscapeString(tblUserMst.getMobile());	
		String email = MusicSQLiteHelper.sqlEscapeString(tblUserMst.getEmail());	
		String dob = MusicSQLiteHelper.sqlEscapeString(tblUserMst.getDob());

		ContentValues values = new ContentValues();

		values.put("user_id", id_user);
		values.put("username", username);
		values.put("mobile", mobile);
		values.put("email", email);
		values.put("dob", dob);

		sqdb.insert(TBL_USER, null, values);
		sqdb.close();
	}
	
	
	/**
	 * Counts rows by running SELECT * and reading the cursor's row count, so an empty table
	 * returns 0.
	 */
	public static int countAdUserMst() {

		int len = 0;
		String countQuery = "SELECT * FROM " + TBL_USER;
		SQLiteDatabase db = DBHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		len = cursor.getCount();
		cursor.close();
		db.close();
		return len;
	}
	

	// Method to insert a record in Table
	public static void insertSongs(SongDetail newFrnd) {

		SQLiteDatabase sqdb = DBHelper.getWritableDatabase();

		String title = MusicSQLiteHelper.sqlEscapeString(newFrnd.getTitle());
		String artist = MusicSQLiteHelper.sqlEscapeString(newFrnd.getArtist());
		String duration = MusicSQLiteHelper.sqlEscapeString(String.valueOf(newFrnd.getDuration()));
		String display_name = MusicSQLiteHelper.sqlEscapeString(newFrnd.getDisplay_name());
		String path = MusicSQLiteHelper.sqlEscapeString(newFrnd.getPath());
		String lyrics = MusicSQLiteHelper.sqlEscapeString(newFrnd.getLyrics());
		String type = MusicSQLiteHelper.sqlEscapeString(newFrnd.getType());
		String url = MusicSQLiteHelper.sqlEscapeString(newFrnd.getUrl());
		String album_id = MusicSQLiteHelper.sqlEscapeString(String.valueOf(newFrnd.getAlbum_id()));
		String audioProgress = MusicSQLiteHelper.sqlEscapeString(String.valueOf(newFrnd.audioProgress));
		String audioProgressSec = MusicSQLiteHelper.sqlEscapeString(String.valueOf(newFrnd.audioProgressSec));

		ContentValues values = new ContentValues();

		values.put("album_id", album_id);
		values.put("artist", artist);
		values.put("title", title);
		values.put("display_name", display_name);
		values.put("duration", duration);
		values.put("path", path);
		values.put("type", type);
		values.put("content", lyrics);
		values.put("url", url);
		values.put("audioProgress", audioProgress);
		values.put("audioProgressSec", audioProgressSec);

		// The new row id returned by insert is discarded; the log line prints the values that were
		// bound.
		sqdb.insert(TBL_ALL_SONGS, null, values);
		Log.d("TAG", "insert id: " + values.toString());
	}
	
	/**
	 * Returns true when at least one all_songs_list row has this album_id and title. The title
	 * goes through sqlEscapeString, so a null title matches rows stored with "". Any exception,
	 * including a null DBHelper, is caught and reported as false.
	 */
	public static Boolean isExistSongs(SongDetail model ) {
        try {
            SQLiteDatabase db = MusicSQLiteHelper.DBHelper.getReadableDatabase();
            String countQuery = "SELECT * FROM " + TBL_ALL_SONGS + " WHERE "
                    + "album_id = ? AND title = ?";
            Cursor cursor = db.rawQuery(countQuery,
                    new String[]{String.valueOf(model.getAlbum_id()), sqlEscapeString(model.getTitle())});
            int iCount = cursor.getCount();
            cursor.close();
            // Closes the shared database; the next helper call reopens it through
            // getReadableDatabase or getWritableDatabase.
            db.close();
            return iCount > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
	/**
	 * Writes the model's values as given, without sqlEscapeString except for the title, and keyed
	 * on album_id plus the title. Every row sharing that pair is overwritten. The return
	 * value is the number of rows
	 * changed, and 0 means no row matched. A null field would hit the NOT NULL constraint on these
	 * columns.
	 */
	public static int updateSongs(SongDetail model) {
        SQLiteDatabase db = MusicSQLiteHelper.DBHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("album_id", model.getAlbum_id());
        values.put("artist", model.getArtist());
        values.put("title", sqlEscapeString(model.getTitle()));
        values.put("display_name", model.getDisplay_name());
        values.put("duration", model.getDuration());
        values.put("path", model.getPath());
        values.put("type", model.getType());
        values.put("content", model.getLyrics());
        values.put("url", model.getUrl());
        values.put("audioProgress", model.audioProgress);
        values.put("audioProgressSec", model.audioProgressSec);

        // The where arguments use the same key as isExistSongs, so a title of null matches rows
        // whose title is "".
        String[] args = new String[]{String.valueOf(model.getAlbum_id()), sqlEscapeString(model.getTitle())};
        return db.update(TBL_ALL_SONGS, values, "album_id = ? AND title = ?", args);
    }
	/**
	 * Queue twin of insertSongs: the same eleven columns, each bound as text after null becomes
	 * "", written to the queue table with no duplicate check.
	 */
	public static void insertSongInQueue(SongDetail newFrnd) {

		SQLiteDatabase sqdb = DBHelper.getWritableDatabase();

		String title = MusicSQLiteHelper.sqlEscapeString(newFrnd.getTitle());
		String artist = MusicSQLiteHelper.sqlEscapeString(newFrnd.getArtist());
		String duration = MusicSQLiteHelper.sqlEscapeString(String.valueOf(newFrnd.getDuration()));
		String display_name = MusicSQLiteHelper.sqlEscapeString(newFrnd.getDisplay_name());
		String path = MusicSQLiteHelper.sqlEscapeString(newFrnd.getPath());
		String lyrics = MusicSQLiteHelper.sqlEscapeString(newFrnd.getLyrics());
		String type = MusicSQLiteHelper.sqlEscapeString(newFrnd.getType());
		String url = MusicSQLiteHelper.sqlEscapeString(newFrnd.getUrl());
		String album_id = MusicSQLiteHelper.sqlEscapeString(String.valueOf(newFrnd.getAlbum_id()));
		String audioProgress = MusicSQLiteHelper.sqlEscapeString(String.valueOf(newFrnd.audioProgress));
		String audioProgressSec = MusicSQLiteHelper.sqlEscapeString(String.valueOf(newFrnd.audioProgressSec));

		ContentValues values = new ContentValues();

		values.put("album_id", album_id);
		values.put("artist", artist);
		values.put("title", title);
		values.put("display_name", display_name);
		values.put("duration", duration);
		values.put("path", path);
		values.put("type", type);
		values.put("content", lyrics);
		values.put("url", url);
		values.put("audioProgress", audioProgress);
		values.put("audioProgressSec", audioProgressSec);

		sqdb.insert(TBL_QUEUE, null, values);
		Log.d("TAG", "insert id: " + values.toString());
	}

	/**
	 * Same check as isExistSongs, run against the queue table; errors are caught and reported as
	 * false.
	 */
	public static Boolean isExistQueueSong(SongDetail model ) {
        try {
            SQLiteDatabase db = MusicSQLiteHelper.DBHelper.getReadableDatabase();
            String countQuery = "SELECT * FROM " + TBL_QUEUE + " WHERE "
                    + "album_id = ? AND title = ?";
            Cursor cursor = db.rawQuery(countQuery,
                    new String[]{String.valueOf(model.getAlbum_id()), sqlEscapeString(model.getTitle())});
            int iCount = cursor.getCount();
            cursor.close();
            db.close();
            return iCount > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
	/**
	 * Unlike updateSongs, every text field here goes through sqlEscapeString, so a null artist or
	 * path is written as "" and the NOT NULL columns accept it. The return value is the number of
	 * queue rows changed; 0 means no row had this album_id and title.
	 */
	public static int updateQueue(SongDetail model) {
        SQLiteDatabase db = MusicSQLiteHelper.DBHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("album_id", model.getAlbum_id());
        values.put("artist", sqlEscapeString(model.getArtist()));
        values.put("title", sqlEscapeString(model.getTitle()));
        values.put("display_name", sqlEscapeString(model.getDisplay_name()));
        // Duration is bound as the text form of whatever getDuration returns.
        values.put("duration", sqlEscapeString(String.valueOf(model.getDuration())));
        values.put("path", sqlEscapeString(model.getPath()));
        values.put("type", sqlEscapeString(model.getType()));
        values.put("content", sqlEscapeString(model.getLyrics()));
        values.put("url", sqlEscapeString(model.getUrl()));
        values.put("audioProgress", model.audioProgress);
        values.put("audioProgressSec", model.audioProgressSec);

        String[] args = new String[]{String.valueOf(model.getAlbum_id()), sqlEscapeString(model.getTitle())};
        return db.update(TBL_QUEUE, values, "album_id = ? AND title = ?", args);
    }
	/**
	 * Returns every user row whose user_id equals strId, in cursor order; an empty list means no
	 * match. A null strId becomes the text "null" through String.valueOf.
	 */
	public static List<TblUserMst> readAdUserMstUserId(String strId) {
		List<TblUserMst> data = new ArrayList<TblUserMst>();

		String query = "SELECT * FROM " + TBL_USER + " WHERE user_id = ?";
		SQLiteDatabase sqdb = DBHelper.getReadableDatabase();
		Cursor cursor = sqdb.rawQuery(query, new String[]{String.valueOf(strId)});

		// moveToFirst is false on an empty result, which skips the do-while; without this guard
		// the first getString would run on a cursor with no row.
		if (cursor.moveToFirst()) {
			do {
				TblUserMst newUserMst = new TblUserMst();
				newUserMst.setUsername(cursor.getString(cursor.getColumnIndex("username")));
				newUserMst.setId(cursor.getString(cursor.getColumnIndex("user_id")));
				newUserMst.setEmail(cursor.getString(cursor.getColumnIndex("email")));
				newUserMst.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
				newUserMst.setDob(cursor.getString(cursor.getColumnIndex("dob")));

				data.add(newUserMst);
			} while (cursor.moveToNext());
		}

		cursor.close();
		sqdb.close();
		return data;
	}


	/**
	 * Walks every user row and overwrites userId each time, so the result is the user_id of the
	 * last row the cursor returns: rows "a" then "b" give "b". An empty table returns null.
	 */
	public static String getUserId() {

		String userId = null;

		String query = "SELECT user_id FROM " + TBL_USER;
		SQLiteDatabase sqdb = DBHelper.getReadableDatabase();
		Cursor cursor = sqdb.rawQuery(query, null);

		if (cursor.moveToFirst()) {

			do {

				userId = cursor.getString(cursor.getColumnIndex("user_id"));

			} while (cursor.moveToNext());

		}

		cursor.close();
		sqdb.close();
		return userId;

	}
	
	/**
	 * Same last-row rule as getUserId, applied to the username column; null when the table is
	 * empty.
	 */
	public static String getUserName() {

		String username = null;

		String query = "SELECT username FROM " + TBL_USER;
		SQLiteDatabase sqdb = DBHelper.getReadableDatabase();
		Cursor cursor = sqdb.rawQuery(query, null);

		if (cursor.moveToFirst()) {

			do {

				username = cursor.getString(cursor.getColumnIndex("username"));

			} while (cursor.moveToNext());

		}

		cursor.close();
		sqdb.close();
		return username;

	}
	
	/**
	 * Maps each languages row to a LanguageModel, lang_id into the id and title into the language
	 * name; an empty table gives an empty list.
	 */
	public static ArrayList<LanguageModel> getLanguages() {

		ArrayList<LanguageModel> languageModel = new ArrayList<>();
		LanguageModel wordRow;

		String query = "SELECT * FROM " + TBL_LANGUAGE;
		SQLiteDatabase sqdb = DBHelper.getReadableDatabase();
		Cursor cursor = sqdb.rawQuery(query, null);

		if (cursor.moveToFirst()) {
			do {
				wordRow = new LanguageModel();
				wordRow.setId(cursor.getString(cursor.getColumnIndex("lang_id")));
				wordRow.setLangName(cursor.getString(cursor.getColumnIndex("title")));
				languageModel.add(wordRow);

			} while (cursor.moveToNext());
		}

		cursor.close();
		sqdb.close();
		return languageModel;
	}

	/**
	 * Reads every all_songs_list row into a SongDetail. The loop runs getCount times, stepping
	 * with moveToNext after each row; on an empty table the count check skips it. audioProgress
	 * and audioProgressSec are not read here.
	 */
	public static ArrayList<SongDetail> getSongsList() {

		ArrayList<SongDetail> data = new ArrayList<>();

		String query = "SELECT * FROM " + TBL_ALL_SONGS;
		SQLiteDatabase sqdb = DBHelper.getReadableDatabase();
		Cursor cursor = sqdb.rawQuery(query, null);
		cursor.moveToFirst();
		if (cursor.getCount() > 0)
			for (int i = 0; i < cursor.getCount(); i++) {
				SongDetail newview = new SongDetail();
				// _id is an INTEGER primary key, so getString yields its decimal text, for example
				// "7", which parseInt turns back into 7.
				newview.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id"))));
				newview.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				newview.setDisplay_name(cursor.getString(cursor.getColumnIndex("display_name")));
				newview.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
				newview.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
				newview.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				newview.setPath(cursor.getString(cursor.getColumnIndex("path")));
				newview.setLyrics(cursor.getString(cursor.getColumnIndex("content")));
				newview.setType(cursor.getString(cursor.getColumnIndex("type")));
				// album_id was stored through INTEGER affinity, so its text form parses as an int;
				// text that is not a number would make parseInt throw NumberFormatException.
				newview.setAlbum_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("album_id"))));
				Log.d("TAG", "View Value " + newview);
				data.add(newview);
				cursor.moveToNext();
			}
		cursor.close();
		sqdb.close();
		Log.d("TAG", "List Size" + data.size());
		return data;
	}

	/**
	 * Same mapping as getSongsList, applied to the queue table; the list follows cursor order, and
	 * the query has no ORDER BY.
	 */
	public static ArrayList<SongDetail> getQueueList() {

		ArrayList<SongDetail> data = new ArrayList<>();

		String query = "SELECT * FROM " + TBL_QUEUE;
		SQLiteDatabase sqdb = DBHelper.getReadableDatabase();
		Cursor cursor = sqdb.rawQuery(query, null);
		
		cursor.moveToFirst();
		if (cursor.getCount() > 0)
			for (int i = 0; i < cursor.getCount(); i++) {
				SongDetail newview = new SongDetail();
				newview.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id"))));
				newview.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				newview.setDisplay_name(cursor.getString(cursor.getColumnIndex("display_name")));
				newview.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
				newview.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
				newview.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				newview.setPath(cursor.getString(cursor.getColumnIndex("path")));
				newview.setLyrics(cursor.getString(cursor.getColumnIndex("content")));
				newview.setType(cursor.getString(cursor.getColumnIndex("type")));
				newview.setAlbum_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("album_id"))));
				Log.d("TAG", "View Value " + newview);
				data.add(newview);
				cursor.moveToNext();
			}
		cursor.close();
		sqdb.close();
		Log.d("TAG", "List Size" + data.size());
		return data;
	}
	
	/**
	 * Returns the writable database of the shared helper; it fails with NullPointerException if
	 * init or getDBHelper has not run.
	 */
	public static synchronized SQLiteDatabase open() {
		return DBHelper.getWritableDatabase();
	}

	/**
	 * Acts on the shared DBHelper rather than on this instance. getReadableDatabase opens the
	 * database if it is closed, so this call may open it and then close it again.
	 */
	@Override
	public void close() {
		SQLiteDatabase sqdb = DBHelper.getReadableDatabase();
		if (sqdb != null && sqdb.isOpen()) {
			sqdb.close();
		}
	}

	/**
	 * Called by SQLiteOpenHelper when the file has no tables yet; it creates all nine tables. IF
	 * NOT EXISTS lets onUpgrade call it again after dropping them, and any SQL error is printed
	 * and swallowed, so a failed statement leaves the remaining tables uncreated.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqdb) {
		try {
			sqdb.execSQL(CREATE_TBL_LANGUAGE);
			sqdb.execSQL(CREATE_TBL_USER);
			sqdb.execSQL(CREATE_TBL_ALL_SONGS);
			sqdb.execSQL(CREATE_TBL_QUEUE);
			sqdb.execSQL(CREATE_TBL_BROWSE);
			sqdb.execSQL(CREATE_TBL_DISCOVER);
			sqdb.execSQL(CREATE_TBL_GENRE);
			sqdb.execSQL(CREATE_TBL_ARTISTS);
			sqdb.execSQL(CREATE_TBL_DOWNLOADED);
			Log.d(LOG_TAG, "Tables created successfully!");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Drops all nine tables and recreates them, so every stored user, language, song and queue row
	 * is lost on any version change. An exception part way through is only logged, which can leave
	 * some tables missing.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase sqdb, int oldVersion, int newVersion) {
		Log.w(LOG_TAG, "Upgrading database from version " + oldVersion + " to " + newVersion
				+ ", which will destroy all old data");
		try {
			sqdb.execSQL("DROP TABLE IF EXISTS languages");
			sqdb.execSQL("DROP TABLE IF EXISTS user");
			sqdb.execSQL("DROP TABLE IF EXISTS all_songs_list");
			sqdb.execSQL("DROP TABLE IF EXISTS artists");
			sqdb.execSQL("DROP TABLE IF EXISTS browse");
			sqdb.execSQL("DROP TABLE IF EXISTS discover");
			sqdb.execSQL("DROP TABLE IF EXISTS downloaded");
			sqdb.execSQL("DROP TABLE IF EXISTS genre");
			sqdb.execSQL("DROP TABLE IF EXISTS queue");
			// Rebuilds the schema on the same database handle, inside the upgrade transaction that
			// SQLiteOpenHelper opens.
			onCreate(sqdb);
		} catch (Exception e) {
			Log.i(LOG_TAG, "Exception onCreate() exception");
		}
	}

	/**
	 * Returns the text as given, for a value that ContentValues or a selection argument binds.
	 * 
	 * @param s
	 *            Input string
	 * @return the same text, or "" for null
	 */
	private static String sqlEscapeString(String s) {


		// Bound values need no escaping, so "it's" is stored as "it's". A null input becomes "",
		// which keeps the NOT NULL song columns satisfied on insert.
		if (s == null) {

			// For example, a song whose lyrics are null is stored with "" in the content column.
			s = "";
		}

		return s;

	}
	/**
	 * Counts languages rows through SELECT * and the cursor's row count; 0 for an empty table.
	 */
	public static int countLanguage() {

		int len = 0;
		String countQuery = "SELECT * FROM " + TBL_LANGUAGE;
		SQLiteDatabase db = DBHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		len = cursor.getCount();
		cursor.close();
		db.close();
		return len;
	}

	/**
	 * Queue row count, found the same way; each duplicate insert counts as a separate row.
	 */
	public static int countQueueList() {

		int len = 0;
		String countQuery = "SELECT * FROM " + TBL_QUEUE;
		SQLiteDatabase db = DBHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		len = cursor.getCount();
		cursor.close();
		db.close();
		return len;
	}

	/**
	 * Number of all_songs_list rows, duplicates included, since insertSongs does not check for
	 * existing songs.
	 */
	public static int countSongsList() {

		int len = 0;
		String countQuery = "SELECT * FROM " + TBL_ALL_SONGS;
		SQLiteDatabase db = DBHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		len = cursor.getCount();
		cursor.close();
		db.close();
		return len;
	}
}
