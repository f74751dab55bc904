/*
 * Maps a user record to and from JSON with Gson, tying each String field to a snake_case key and
 * giving it a getter and a setter. Identity, contact, location, profile and account-state values
 * all stay Strings, including id, is_banned and status, so callers compare or parse them as text.
 * The object also carries a password field and an API key field, both annotated, so serializing
 * the whole object includes both.
 */
package com.welrinia.bhagwan.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User_DAO {


    @SerializedName("id")
    @Expose
    String id;
    @SerializedName("username")
    @Expose
    String username;
    /**
     * password is a plain String mapped to the "password" key in both directions, with no
     * transformation applied here.
     */
    @SerializedName("password")
    @Expose
    String password;
    @SerializedName("email")
    @Expose
    String email;
    /**
     * countryId and stateId are public, so they can be read or written without the accessors,
     * unlike most fields here.
     */
    @SerializedName("country_id")
    @Expose
    public String countryId;
    @SerializedName("sanyas_name")
    @Expose
    String sanyas_name;
    @SerializedName("phone_number")
    @Expose
    String phone_number;
    @SerializedName("city")
    @Expose
    String city;
    @SerializedName("state_id")
    @Expose
    public String stateId;
    @SerializedName("about_me")
    @Expose
    String about_me;
    @SerializedName("profile_photo")
    @Expose
    String profile_photo;
    @SerializedName("device")
    @Expose
    String device;
    /**
     * is_banned and status are Strings, not booleans or enums, so they hold whatever text the JSON
     * carried.
     */
    @SerializedName("is_banned")
    @Expose
    String is_banned;
    @SerializedName("status")
    @Expose
    String status;
    @SerializedName("added")
    @Expose
    String added;
    @SerializedName("updated")
    @Expose
    String updated;

    @SerializedName("X-API-KEY")
    @Expose
    String apiKey;

    public String getX_API_KEY() {
        return apiKey;
    }

    public void setX_API_KEY(String x_API_KEY) {
        this.apiKey = x_API_KEY;
    }


    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getCity() {
        return city;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getAbout_me() {
        return about_me;
    }

    public String getAdded() {
        return added;
    }

    public String getDevice() {
        return device;
    }

    public String getEmail() {
        return email;
    }

    public String getIs_banned() {
        return is_banned;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getProfile_photo() {
        return profile_photo;
    }

    public String getSanyas_name() {
        return sanyas_name;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdated() {
        return updated;
    }

    /**
     * Setters only assign. An empty string is stored as is, and so is null, which a default Gson
     * then omits when writing.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setAbout_me(String about_me) {
        this.about_me = about_me;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIs_banned(String is_banned) {
        this.is_banned = is_banned;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setProfile_photo(String profile_photo) {
        this.profile_photo = profile_photo;
    }

    public void setSanyas_name(String sanyas_name) {
        this.sanyas_name = sanyas_name;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
