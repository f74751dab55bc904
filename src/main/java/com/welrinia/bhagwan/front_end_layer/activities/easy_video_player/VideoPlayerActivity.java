package com.welrinia.bhagwan.front_end_layer.activities.easy_video_player;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder until the video player lands (owned by the player work); lets the lists that start it compile.
 */
public class VideoPlayerActivity extends AppCompatActivity {
}
