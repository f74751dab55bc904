/*
 * Holds one market place item: an id, title, description, two owner strings and a list of image
 * records. All fields are private and reached only through the accessors.
 */
package com.welrinia.bhagwan.models.ResponseModel.MarketPlace;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketPlaceData {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Defaults to null, so an item without an images key returns null from getImages() instead of
     * an empty list; loop over it only after a null check.
     */
    @SerializedName("images")
    @Expose
    private List<MarkerPlaceImages> images = null;
    /**
     * owner_india and owner_out_of_india are two separate keys, both kept as text with nothing
     * here linking them.
     */
    @SerializedName("owner_india")
    @Expose
    private String ownerIndia;
    @SerializedName("owner_out_of_india")
    @Expose
    private String ownerOutOfIndia;
    @SerializedName("title")
    @Expose
    private String title;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public List<MarkerPlaceImages> getImages() {
        return images;
    }

    public String getOwnerIndia() {
        return ownerIndia;
    }

    public String getOwnerOutOfIndia() {
        return ownerOutOfIndia;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<MarkerPlaceImages> images) {
        this.images = images;
    }

    public void setOwnerIndia(String ownerIndia) {
        this.ownerIndia = ownerIndia;
    }

    public void setOwnerOutOfIndia(String ownerOutOfIndia) {
        this.ownerOutOfIndia = ownerOutOfIndia;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
