/*
 * Pairs a title with an icon Drawable, both set once by the constructor and read through getters,
 * with no setters.
 */
package com.welrinia.bhagwan.models;

import android.graphics.drawable.Drawable;

public class DrawerItem {

    String title;
    Drawable icon;

    public DrawerItem(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
