/*
 * Declares the Room database holding the one DbTable entity at schema version 1, with schema
 * export turned off, and exposes its DAO.
 */
package com.welrinia.bhagwan.models.RoomDb;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {DbTable.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract DbDao dbDao();
}
