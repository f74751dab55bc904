/*
 * Room DAO for DbTable that reads every row or inserts one. Room refuses both calls on the main
 * thread, because the builder does not allow main-thread queries.
 */
package com.welrinia.bhagwan.models.RoomDb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DbDao {

    @Query("SELECT * FROM DbTable")
    List<DbTable> getAll();

    @Insert
    void insert(DbTable dbTable);
}
