/*
 * An AppCompatEditText that sets the Quicksand Regular typeface from the app's assets in every
 * constructor, so views inflated from XML and views built in code both get the font.
 */
package com.welrinia.bhagwan.widgets.edittext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEdittextRegular extends AppCompatEditText {

    public CustomEdittextRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CustomEdittextRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomEdittextRegular(Context context) {
        super(context);
        init();
    }

    public void init() {
        // Loads the font anew on each call; a missing asset makes createFromAsset throw.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Quicksand-Regular.otf"));
    }
}
