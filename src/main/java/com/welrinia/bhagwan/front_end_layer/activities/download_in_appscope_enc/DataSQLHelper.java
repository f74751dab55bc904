/*
 * Opens the SQLite database Track.db and provides helpers that run inserts, updates, deletes and
 * queries against a database handle and table name supplied by the caller. onCreate builds
 * TRACK_TABLE, keyed by the text column id, with every other column NOT NULL except JSON_DATA.
 * Callers take a handle from getWritableDatabase on this helper and pass it into each method, so
 * the helper keeps no database state of its own. Closing the handle is up to the caller or
 * close_db, and the Cursors returned by the getvalue methods must be closed by the caller.
 */
package com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataSQLHelper extends SQLiteOpenHelper implements Table_Details {

    private Context con;

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs with the old
     * and new numbers.
     */
    private static final int DATABASE_VERSION    = 1;
    private static final String DATABASE_NAME    = "Track.db";



    public DataSQLHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.con = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade run this again on an existing database without failing.
        // Because id is the primary key, a second insert with the same id fails, and
        // SQLiteDatabase.insert reports that as -1.
        db.execSQL("CREATE TABLE IF NOT EXISTS TRACK_TABLE (Type TEXT NOT NULL, URL TEXT NOT NULL,Image TEXT NOT NULL, File_Name  TEXT NOT NULL  ,name  TEXT NOT NULL  ,Image_url  TEXT NOT NULL  ,id TEXT PRIMARY KEY , JSON_DATA TEXT);");
        System.out.println("table created...");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Returns early when the version did not rise.
        if (oldVersion >= newVersion)
            return;

        if (newVersion > oldVersion) {
            System.out.println("column added");
        }

        // Reruns the CREATE TABLE IF NOT EXISTS, which leaves an existing TRACK_TABLE and its rows
        // as they are and adds no columns.
        onCreate(db);
    }

    public void resetDB(SQLiteDatabase db) {
    }


    //================================================================ Add the New Coulms

    public void add_new_column_in_Table(SQLiteDatabase db, String table_name, String column_name, String type) {
        // The type is appended directly after the column name with no space between them, so type
        // must start with a space. For example, column ready_To_Communicate with type " TEXT"
        // gives ADD COLUMN ready_To_Communicate TEXT.
        String query = "ALTER TABLE "+table_name+" ADD COLUMN "+column_name + type;
        db.execSQL(query);
    }


    //================================================================= DB for Insertion

    public long insert_rows(SQLiteDatabase db, String table_name, ContentValues values) {

        // Stays 0 if insert throws. Otherwise it holds insert's result: the new row id, or -1 when
        // the row could not be inserted.
        long val = 0;

        try {
            val = db.insert(table_name, null, values);
            System.out.println("data inserted....");
        } catch (Exception e) {

        }
        return val;
    }

    //================================================================= DB for Update

    public long update_rows(SQLiteDatabase db, String table_name, ContentValues values,String where, String htc_val) {

        System.out.println("Update values.size() :"+values.size());
        // The where clause must hold exactly one ? placeholder, which is bound to htc_val. The
        // result is the number of rows changed; for example, where "id=?" with htc_val "42"
        // updates the row with id 42 and returns 1.
        long val = db.update(table_name, values, where, new String[]{htc_val});
        System.out.println("Update Inserted :"+val);

        return val;
    }

    // ===================================================================== Update the Colums with Value

    public void update_row(SQLiteDatabase db, String table_name,String ColumeName, String Values,String where_column_name ,String As_per_where_column_name) {

        // This string is built only for the log line. The statement actually run binds Values as a
        // parameter.
        String query = "UPDATE " +table_name+ " SET "+ColumeName+"='"+ Values+"' where "+ where_column_name +"="+ As_per_where_column_name;
        System.out.println("Query " + query);
        // Only the new value is bound here. The where value is placed in the SQL text without
        // quotes, so a text key must arrive already quoted.
        db.execSQL("UPDATE " + table_name + " SET " + ColumeName + "=? where " + where_column_name + "=" + As_per_where_column_name,
                new Object[]{String.valueOf(Values)});

    }

    // ======================================================================= Delete the Row where Column value exist

    public int delete_Row_where(SQLiteDatabase db, String table_name,String where_column_name ,String As_per_where_column_name) {

        // Built only for logging. The statement actually run binds the value to the ? placeholder.
        String query = "delete from " +table_name+ " where "+ where_column_name +"='"+ As_per_where_column_name+"'";
        System.out.println("Query " + query);
        db.execSQL("delete from " + table_name + " where " + where_column_name + "=?",
                new Object[]{String.valueOf(As_per_where_column_name)});
        // Always returns 0, because execSQL reports no row count.
        return 0;
    }

    public int update_colum_where(SQLiteDatabase db, String table_name,String where_column_name ,String As_per_where_column_name) {

        String query = "update " +table_name+ " SET  where "+ where_column_name +"=\""+ As_per_where_column_name+"\"";
        System.out.println("Query " + query);

        // Writes to TRACK_TABLE whatever table_name holds. ready_To_Communicate is not in the
        // onCreate schema, so that column must be added first, for example through
        // add_new_column_in_Table.
        String setReadyToCommunicate = "UPDATE TRACK_TABLE SET ready_To_Communicate = 'true' WHERE " + where_column_name + " = ?";
        db.execSQL(setReadyToCommunicate, new Object[]{String.valueOf(As_per_where_column_name)});

        return 0;
    }


    /**
     * This overload has no condition: it removes every row of the table but keeps the table
     * itself.
     */
    public int delete_Row_where(SQLiteDatabase db, String table_name) {


        String query = "delete from " +table_name;
        System.out.println("Query " + query);
        db.execSQL(query);
        return 0;
    }

    //===============================================================  DB for get Value



    public Cursor getvalueWithQuery(SQLiteDatabase db, String query) {
        // Runs the SQL exactly as given, with no bound arguments. The caller owns the returned
        // Cursor.
        return db.rawQuery(query,null);
    }

    public Cursor getvalue_By_columsSort(SQLiteDatabase db, String table_name,String colum_name_sort,String Type_Of_Sort) {

        String[] columns = null;

        String where = null;
        // For example, "name" and "ASC" give ORDER BY name ASC over all rows and columns.
        String order =  colum_name_sort +" "+Type_Of_Sort;
        String group = null;
        String having = null;
        String[] wherearg = null;
        return db.query(table_name, columns, where, wherearg, group,
                having, order);
    }

    /**
     * Returns all rows and columns with no ORDER BY, whatever the two sort arguments hold.
     */
    public Cursor getvalue_By_colums(SQLiteDatabase db, String table_name,String colum_name_sort,String Type_Of_Sort) {

        String[] columns = null;

        String where = null;
        String order = null;
        String group = null;
        String having = null;
        String[] wherearg = null;
        return db.query(table_name, columns, where, wherearg, group,
                having, order);
    }

    public Cursor getvalue_By_Where(SQLiteDatabase db, String table_name,String colum_name_sort,String Type_Of_Sort, String value) {

        // Here colum_name_sort is the single column returned and Type_Of_Sort is the where clause,
        // which needs one ? for value. For example, ("File_Name", "id=?", "42") returns the
        // File_Name of row 42.
        String[] columns = {colum_name_sort};

        String where = Type_Of_Sort;
        String order = null;
        String group = null;
        String having = null;
        String[] wherearg = {value};
        return db.query(table_name, columns, where, wherearg, group,
                having, order);
    }

    //================================================================== check is value Exist or not

    public boolean rowsValueExist(SQLiteDatabase db, String table_name) {

        String[] columns = null;
        String where = null;
        String order = null;
        String group = null;
        String having = null;
        String[] wherearg = null;
        Cursor cursor = db.query(table_name, columns, where, wherearg, group, having, order);

        // Fetches every row only to count them, and an empty table gives false. The cursor is
        // closed on both paths.
        if(cursor.getCount()< 1)
        {
            cursor.close() ;
            return false ;
        }

        cursor.close() ;
        return true ;
    }

    //================================================================== close the DB

    public void close_db(SQLiteDatabase db) {
        // After this, callers need a new handle from getWritableDatabase before running further
        // queries.
        db.close();
    }


}
