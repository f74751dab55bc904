/*
 * A text view that, from each constructor, sets the Quicksand-Regular.otf asset as its typeface in
 * bold style.
 */
package com.welrinia.bhagwan.widgets.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextViewRegular extends AppCompatTextView {

    public CustomTextViewRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CustomTextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextViewRegular(Context context) {
        super(context);
        init();
    }

    /**
     * Because it runs after the superclass constructor, it wins over any typeface from XML; the
     * font file is loaded afresh per view, and a missing asset makes createFromAsset throw.
     */
    public void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "Quicksand-Regular.otf");
        setTypeface(tf, Typeface.BOLD);

    }

}
