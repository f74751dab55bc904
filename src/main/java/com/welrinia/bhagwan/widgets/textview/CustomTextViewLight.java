/*
 * A text view that, whichever constructor is used, applies the Quicksand-Regular.otf asset with
 * the bold style.
 */
package com.welrinia.bhagwan.widgets.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextViewLight extends AppCompatTextView {

    public CustomTextViewLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CustomTextViewLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextViewLight(Context context) {
        super(context);
        init();
    }

    /**
     * Called after super, so this typeface overrides any from layout attributes; each new view
     * loads the font from assets again, and createFromAsset throws if the file is absent.
     */
    public void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "Quicksand-Regular.otf");
        setTypeface(tf, Typeface.BOLD);

    }

}
