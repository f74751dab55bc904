/*
 * Stand-in for com.wang.avi:library (AVLoadingIndicatorView), which no registry serves here: a plain
 * view in its place, with only what the app uses (it is looked up in a layout, nothing else).
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
