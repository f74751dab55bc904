/*
 * Shows the donation screen, where two tappable images each lead elsewhere. onCreateView inflates
 * fragment_donate and passes it to initView, which finds both images and attaches click listeners.
 * One listener opens a fixed web page through an ACTION_VIEW intent, and the other starts
 * DonateActivity inside the app.
 */
package com.welrinia.bhagwan.fragments.donate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.front_end_layer.activities.DonateActivity;

public class DonateFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the tab index.
     */
    private static final String ARG_KEY_NUMBER = "tab_number";
    private static Context context;
    private ImageView mImgPayPal, mImgStripe;
    private View myView;

    /**
     * Must run on the inflated fragment_donate view, since both images are looked up by id inside
     * it.
     */
    private void initView(View view) {
        mImgPayPal = view.findViewById(R.id.imgPayPal);
        mImgStripe = view.findViewById(R.id.imgStripe);

        mImgPayPal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW with a web address asks the system for an app that can open it, so
                // this tap leaves the app.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-site.example/paynow/"));
                startActivity(browserIntent);
            }
        });
        mImgStripe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DonateActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Arguments set here are restored if the system recreates the fragment, which constructor
     * parameters would not be.
     */
    public static DonateFragment newInstance(int tab) {
        // Supply num input as an argument.
        final Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, tab);
        final DonateFragment fragment = new DonateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        myView = inflater.inflate(R.layout.fragment_donate, container, false);

        // Listeners are attached before the view is returned, so they are in place on first
        // display.
        initView(myView);

        return myView;
    }

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}
