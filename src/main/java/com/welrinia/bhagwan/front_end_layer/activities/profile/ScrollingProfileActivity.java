/*
 * Shows a profile screen with a toolbar and a vertical list of posts built from a fixed in-memory
 * array. onCreate inflates the layout, installs the toolbar as the action bar, builds the list,
 * then wires the back layout. Tapping that layout goes through the same onBackPressed path as the
 * system back key.
 */
package com.welrinia.bhagwan.front_end_layer.activities.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.ProfilePostAdapter;

public class ScrollingProfileActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView mListPost;

    /**
     * Fixed data handed to ProfilePostAdapter as the list's contents.
     */
    private String[] name = {"Arjun Patel", "Meera Nair"};
    private String[] collegeName = {"Bollywood Song", "Telugu Song"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        initView();
        onClick();
    }

    @Override
    public void onClick(View view) {

    }


    private void initView() {

        mListPost = findViewById(R.id.recyclerview_post);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        mListPost.setLayoutManager(llm);
        mListPost.setItemAnimator(new DefaultItemAnimator());
        ProfilePostAdapter mAdapter = new ProfilePostAdapter(this, name);
        mListPost.setAdapter(mAdapter);

    }

    /**
     * Overload with no parameters, separate from the View.OnClickListener callback above; it only
     * attaches the back-layout listener.
     */
    private void onClick() {

        LinearLayout imgBackLayout = findViewById(R.id.imgBackLayout);
        imgBackLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Set right after finish so the slide animation applies to this screen closing.
        overridePendingTransition(R.anim.left_anim, R.anim.right_anim);
    }

}
