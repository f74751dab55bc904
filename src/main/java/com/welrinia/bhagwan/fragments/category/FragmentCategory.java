/*
 * Inflates the category layout and paints the root view black. The only factory stores a tab
 * number under "tab_number" in the argument bundle, and nothing in this class reads it back.
 */
package com.welrinia.bhagwan.fragments.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welrinia.bhagwan.R;

public class FragmentCategory extends Fragment {

    private static Context context;
    private static final String ARG_KEY_NUMBER = "tab_number";
    private View myView;

    private void initView(View view) {
        // Colours the root of the hierarchy, so the black background reaches past this fragment's
        // own layout to the whole window content.
        view.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));




    }


    public static FragmentCategory newInstance(int i) {
        Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, i);
        FragmentCategory frag = new FragmentCategory();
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

        myView = inflater.inflate(R.layout.fragment_category, container, false);
        initView(myView);

        return myView;
    }

}
