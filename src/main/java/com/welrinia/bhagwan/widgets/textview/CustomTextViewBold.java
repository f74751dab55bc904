/*
 * A text view that, on every construction path, loads the Rubik-Regular.ttf asset and applies it
 * with the bold style.
 */
package com.welrinia.bhagwan.widgets.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextViewBold extends AppCompatTextView {

    public CustomTextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CustomTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextViewBold(Context context) {
        super(context);
        init();
    }

    /**
     * Runs after the superclass constructor, so this typeface replaces one set from XML
     * attributes; the asset is read again for each view, and a missing file makes createFromAsset
     * throw.
     */
    public void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "Rubik-Regular.ttf");
        setTypeface(tf, Typeface.BOLD);

    }

}
