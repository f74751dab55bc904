/*
 * Shrinks a picture before upload by writing a smaller JPEG copy next to it and returning the
 * copy's path. If the file cannot be decoded or the copy cannot be written, it returns the
 * original path, so callers always get a usable path.
 */
package com.welrinia.bhagwan.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image helpers for uploads.
 */
public class CommonUtils {

    /**
     * The longest side allowed in the copy, in pixels.
     */
    private static final int MAX_SIDE = 1024;

    /** Writes a JPEG copy, at most MAX_SIDE pixels a side, beside the picture; returns its path. */
    public static String compressImage(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // decodeFile returns null for a missing or unreadable image, so the original path is
        // returned.
        if (bitmap == null) {
            return path;
        }
        // The scale never exceeds 1, so small images are not enlarged. For 4000 by 3000, scale is
        // 1024/4000 = 0.256, giving 1024 by 768.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // max(1, …) keeps each side at least one pixel: 5000 by 2 scales to 2 × 0.2048 ≈ 0.41,
        // which rounds to 0 and becomes 1.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        // A millisecond timestamp in the name keeps each copy from overwriting earlier ones in the
        // same folder.
        File out = new File(new File(path).getParentFile(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // JPEG quality 80 applies even to images that needed no scaling, so every successful
            // call re-encodes.
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            return path;
        }
        return out.getPath();
    }
}
