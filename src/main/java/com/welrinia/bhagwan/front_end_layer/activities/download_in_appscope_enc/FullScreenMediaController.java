/*
 * Extends MediaController and adds an ImageButton to its layout each time it is anchored to a
 * view, aligned right with an 80-pixel right margin. It reads the fullScreenInd string extra from
 * the hosting Activity's intent, so the context must be an Activity, which the
 * FullScreenVideoActivity constructor parameter provides.
 */
package com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController;

public class FullScreenMediaController extends MediaController {
    private ImageButton fullScreen;
    private String isFullScreen;

    public FullScreenMediaController(FullScreenVideoActivity context) {
        super(context);
    }

    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);
        fullScreen = new ImageButton(super.getContext());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        params.rightMargin = 80;
        addView(fullScreen, params);

        isFullScreen = ((Activity)this.getContext()).getIntent().getStringExtra("fullScreenInd");
        if ("y".equals(isFullScreen)) {
        }

    }
}
