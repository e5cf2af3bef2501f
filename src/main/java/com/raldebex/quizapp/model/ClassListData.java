/*
 * Holds one class entry as Gson fills it. There are only getters, so the values come from
 * deserialization alone.
 */
package com.raldebex.quizapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one class of the user in the OTP verification reply.
 */
public class ClassListData {

    @SerializedName("class_name")
    @Expose
    private String class_name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * A primitive, so a reply without user_id reads as 0 rather than null.
     */
    @SerializedName("user_id")
    @Expose
    private int user_id;
    @SerializedName("mcm_code")
    @Expose
    private String mcm_code;

    public String getClass_name() {
        return class_name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getMcm_code() {
        return mcm_code;
    }

}
