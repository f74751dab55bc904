/*
 * Maps a JSON object with Gson into String fields for id, name, file, status, quote and the two
 * timestamps. The same class also models the wrapper response, whose "respon" key holds a list of
 * Silder_DAO items. A caller reads getResultObject on the outer object, then the item getters on
 * each element. All values, including createdAt and updatedAt, stay unparsed Strings.
 */
package com.welrinia.bhagwan.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Silder_DAO {

    @SerializedName("id")
    @Expose
    String id;
    @SerializedName("name")
    @Expose
    String name;
    @SerializedName("file")
    @Expose
    String file;
    @SerializedName("status")
    @Expose
    String status;
    @SerializedName("quote")
    @Expose
    String quote;
    @SerializedName("createdAt")
    @Expose
    String createdAt;
    @SerializedName("updatedAt")
    @Expose
    String updatedAt;
    /**
     * Starts null and stays null when the JSON has no "respon" key, so check it before iterating.
     */
    @SerializedName("respon")
    @Expose
    public List<Silder_DAO> resultObject = null;


    public String getCreatedAt() {
        return createdAt;
    }

    public String getFile() {
        return file;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQuote() {
        return quote;
    }

    public List<Silder_DAO> getResultObject() {
        return resultObject;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public void setResultObject(List<Silder_DAO> resultObject) {
        this.resultObject = resultObject;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
