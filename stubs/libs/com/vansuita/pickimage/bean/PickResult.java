/* Stand-in for the PickImage library (not served here): the picked image. */
package com.vansuita.pickimage.bean;

import android.graphics.Bitmap;
import android.net.Uri;

public class PickResult {
    private final Uri uri;
    private final Bitmap bitmap;
    private final String path;

    public PickResult(Uri uri, Bitmap bitmap, String path) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getPath() {
        return path;
    }
}
