package com.welrinia.bhagwan.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.welrinia.bhagwan.R;

/**
 * One slide of the home slider: the picture alone, with the slider's own tap and load handling.
 */
public class CustomSliderView extends BaseSliderView {

    public CustomSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.render_type_default, null);
        ImageView target = view.findViewById(R.id.daimajia_slider_image);
        bindEventAndShow(view, target);
        return view;
    }
}
