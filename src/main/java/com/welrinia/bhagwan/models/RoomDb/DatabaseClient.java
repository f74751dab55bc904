/*
 * Keeps one shared Room database handle for the app, built on the application context.
 */
package com.welrinia.bhagwan.models.RoomDb;

import android.content.Context;

import androidx.room.Room;

/**
 * The app's one Room database (the log of saved-offline videos).
 */
public class DatabaseClient {

    private static DatabaseClient mInstance;
    private final Context mCtx;
    private final AppDatabase appDatabase;

    private DatabaseClient(Context mCtx) {
        this.mCtx = mCtx;
        // Room opens the file named Downloads lazily, on the first DAO call, not here.
        appDatabase = Room.databaseBuilder(mCtx, AppDatabase.class, "Downloads").build();
    }

    public static synchronized DatabaseClient getInstance(Context mCtx) {
        Context app = mCtx.getApplicationContext();
        // Builds a new handle only when none exists or the application context differs.
        if (mInstance == null || mInstance.mCtx != app) {
            mInstance = new DatabaseClient(app);
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
