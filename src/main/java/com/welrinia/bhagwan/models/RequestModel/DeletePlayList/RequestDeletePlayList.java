/*
 * Holds a playlist id and an X-API-KEY value as Gson-mapped Strings.
 */
package com.welrinia.bhagwan.models.RequestModel.DeletePlayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestDeletePlayList {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("X-API-KEY")
    @Expose
    public String xAPIKEY;

    public String getId() {
        return id;
    }

    public String getxAPIKEY() {
        return xAPIKEY;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setxAPIKEY(String xAPIKEY) {
        this.xAPIKEY = xAPIKEY;
    }
}
