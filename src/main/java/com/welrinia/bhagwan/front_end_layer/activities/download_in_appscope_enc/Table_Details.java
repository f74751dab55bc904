package com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc;

/**
 * Marks the helpers of the downloads database (Track.db).
 */
public interface Table_Details {
}
