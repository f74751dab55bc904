package com.welrinia.bhagwan.models.ResponseModel.GetAllVideos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One video of a list reply. The id is kept as text (a JSON number reads as "12") and callers
 * parse it as a number. quedisc is "1" (Q &amp; A) or "2" (discourse); an item without it reads as "".
 */
public class GetVideoResponseData {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("file")
    @Expose
    public String file;
    @SerializedName("file_name")
    @Expose
    public String file_name;
    @SerializedName("cover")
    @Expose
    public String cover;
    @SerializedName("quedisc")
    @Expose
    public String quedisc = "";
    @SerializedName("timeline")
    @Expose
    public String timeline;

    public Boolean PlayStop = false;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFile() {
        return file;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getCover() {
        return cover;
    }

    public String getQuedisc() {
        return quedisc;
    }

    public String getTimeline() {
        return timeline;
    }

    public Boolean getPlayStop() {
        return PlayStop;
    }

    public void setPlayStop(Boolean playStop) {
        PlayStop = playStop;
    }
}
