/*
 * Maps a single row and the envelope of the list reply with one Gson model. A row read from a
 * reply leaves resultObject unset. An envelope holds its rows in resultObject, and its own row
 * fields stay unset unless the reply carries them. Sent as a request, only the fields that were
 * set matter, such as the id of the parent country or state.
 */
package com.welrinia.bhagwan.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A country, state, city or center row, and the list reply that carries them ("resultObject").
 * As a request body it names the country or state whose children are asked for.
 */
public class OshoCenterDAO {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The state's id as the server sends it; it lets the app tell which state a city or center row
     * belongs to.
     */
    @SerializedName("state_id")
    @Expose
    private String stateId;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("contact_name")
    @Expose
    private String contactName;
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;
    @SerializedName("website")
    @Expose
    private String website;
    /**
     * Each entry is itself an OshoCenterDAO, so the same getters read countries, states, cities
     * and centers.
     */
    @SerializedName("resultObject")
    @Expose
    private ArrayList<OshoCenterDAO> resultObject;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * The list is returned as is, not copied, and is null when the reply had no "resultObject".
     */
    public ArrayList<OshoCenterDAO> getResultObject() {
        return resultObject;
    }

    /** An AutoCompleteTextView shows a picked row through this. */
    @Override
    public String toString() {
        // A row whose name is unset returns null here.
        return name;
    }
}
