/*
 * Groups a header title with an ArrayList of AlbumModel items; both are Serializable, so a section
 * can be serialized whole.
 */
package com.welrinia.bhagwan.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SectionDataModel implements Serializable {

    private String headerTitle;

    public ArrayList<AlbumModel> getAllItemsInSection() {
        return allItemsInSection;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setAllItemsInSection(ArrayList<AlbumModel> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    private ArrayList<AlbumModel> allItemsInSection;



    /**
     * Stores the given list reference as is, so later changes to that list show up in the section.
     */
    public SectionDataModel(String headerTitle, ArrayList<AlbumModel> allItemsInSection) {

        this.headerTitle = headerTitle;
        this.allItemsInSection = allItemsInSection;
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public SectionDataModel() {

    }
}
