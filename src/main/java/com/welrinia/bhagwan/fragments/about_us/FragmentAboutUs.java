/*
 * Shows the about-us layout on a black background and, every time its view is built, asks the
 * shared Utility to show a full-screen ad and tells IronSource to load an interstitial. One
 * factory stores a tab number in the argument bundle, and the other keeps an application context
 * in a static field that all instances share.
 */
package com.welrinia.bhagwan.fragments.about_us;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.utility.Utility;
import com.ironsource.mediationsdk.IronSource;

public class FragmentAboutUs extends Fragment {

    private static Context context;
    private static final String ARG_KEY_NUMBER = "tab_number";
    private View myView;

    private void initView(View view) {
        // Colours the root of the whole view hierarchy rather than only the inflated layout, so
        // the window area behind the fragment turns black as well.
        view.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));



    }


    /**
     * The tab number goes into the arguments bundle, which the framework keeps when it recreates
     * the fragment. Fields set directly on the instance would be lost.
     */
    public static FragmentAboutUs newInstance(int i) {
        Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, i);
        FragmentAboutUs frag = new FragmentAboutUs();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        myView = inflater.inflate(R.layout.fragment_about_us, container, false);
        initView(myView);
        Utility.getSharedInstance().showAdsFullScreen();
        IronSource.loadInterstitial();
        return myView;
    }



    public static FragmentAboutUs newInstance(Context context) {



        FragmentAboutUs com = new FragmentAboutUs();
        // The field is static, so this call replaces the context for every instance. A null
        // argument stores null. Otherwise only the application context is kept, so no activity is
        // held.
        com.context = context != null ? context.getApplicationContext() : null;
        return com;
    }

}
