/*
 * Holds one user record as five plain strings that are filled through the all-argument constructor
 * or the setters and read back through the getters, with no validation or conversion, so dates and
 * phone numbers stay in whatever text form the caller supplies.
 */
package com.welrinia.bhagwan.dbhandler.DBModel;

public class TblUserMst {
    String username;
    String email;
    String dob;
    String mobile;
    String id;

    public TblUserMst() {
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Every parameter is a String, so arguments passed out of order still compile; the expected
     * order is username, email, dob, mobile, id.
     */
    public TblUserMst(String username, String email, String dob, String mobile, String id) {
        this.username = username;
        this.email = email;
        this.dob = dob;
        this.mobile = mobile;
        this.id = id;
    }
}
