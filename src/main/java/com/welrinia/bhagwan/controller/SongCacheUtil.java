/*
 * Gives a single lazily created instance that creates, and reports the path of, a fixed folder
 * under the external storage root.
 */
package com.welrinia.bhagwan.controller;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class SongCacheUtil {

    /**
     * Computed once when the class loads.
     */
    public static final String SDCARD_ROOT_PATH = Environment.getExternalStorageDirectory().getPath();
    public static final String SDCARD_BASE_PATH = SDCARD_ROOT_PATH+"/musicDevotional";


    private static SongCacheUtil instance;

    public static SongCacheUtil instance() {

        // Creates the instance on the first call and returns the same one after that.
        if (instance == null) {
            instance = new SongCacheUtil();
        }
        return instance;
    }

    public void createFolder(Context context) {
        String imageDir = SDCARD_BASE_PATH;
        File folder = new File(imageDir);
        // mkdirs also creates missing parent folders; its result is not checked.
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    public String getFolderPath() {
        return SDCARD_BASE_PATH;
    }
}
