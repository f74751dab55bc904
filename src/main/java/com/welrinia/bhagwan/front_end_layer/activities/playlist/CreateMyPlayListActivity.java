/*
 * Placeholder activity whose onCreate only calls the base implementation; it sets no layout and
 * wires no views.
 */
package com.welrinia.bhagwan.front_end_layer.activities.playlist;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CreateMyPlayListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
