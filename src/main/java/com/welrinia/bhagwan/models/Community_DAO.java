/*
 * Maps one JSON object into eight String fields through Gson, each tied to a snake_case key by
 * @SerializedName, and reads and writes them through getters and setters with matching snake_case
 * names. @Expose marks every field, so none is dropped when Gson is set to exclude unannotated
 * fields. Every value, including id and community_id, stays a String, so callers parse numbers
 * themselves.
 */
package com.welrinia.bhagwan.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Community_DAO {



    @SerializedName("id")
    @Expose
    String id;
    @SerializedName("name")
    @Expose
    String name;
    @SerializedName("short_info")
    @Expose
    String short_info;
    @SerializedName("long_info")
    @Expose
    String long_info;
    @SerializedName("image_url")
    @Expose
    String image_url;
    @SerializedName("parent_user_id")
    @Expose
    String parent_user_id;
    @SerializedName("type")
    @Expose
    String type;
    /**
     * community_id is held apart from id. A key missing from the JSON leaves its field null, since
     * no field here has a default.
     */
    @SerializedName("community_id")
    @Expose
    String community_id;



    public String getCommunity_id() {
        return community_id;
    }

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLong_info() {
        return long_info;
    }

    public String getName() {
        return name;
    }

    public String getParent_user_id() {
        return parent_user_id;
    }

    public String getShort_info() {
        return short_info;
    }

    public String getType() {
        return type;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setLong_info(String long_info) {
        this.long_info = long_info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_user_id(String parent_user_id) {
        this.parent_user_id = parent_user_id;
    }

    public void setShort_info(String short_info) {
        this.short_info = short_info;
    }

    public void setType(String type) {
        this.type = type;
    }
}
