package com.welrinia.bhagwan.front_end_layer.activities.easy_video_player;

import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.FullScreenVideoActivity;

/**
 * The name the lists start the video player by; the player is FullScreenVideoActivity.
 */
public class VideoPlayerActivity extends FullScreenVideoActivity {
}
