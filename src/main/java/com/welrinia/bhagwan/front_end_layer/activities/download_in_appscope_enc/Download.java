package com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc;

import java.io.Serializable;

/**
 * Progress of the running download, sent by DownloadService with the "message_progress" broadcast
 * (sizes in MB, progress in percent; 100 when the file is stored).
 */
public class Download implements Serializable {

    private int progress;
    private int currentFileSize;
    private int totalFileSize;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(int currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public int getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(int totalFileSize) {
        this.totalFileSize = totalFileSize;
    }
}
