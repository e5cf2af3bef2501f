/*
 * Holds the reply as Gson fills it; callers read it through getters only.
 */
package com.raldebex.quizapp.model.profilemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the registered classes reply: one profile picture and the user's classes.
 */
public class ProfileModel {

    /**
     * Boxed, so an omitted error or code reads as null.
     */
    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * One picture URL for the whole reply, separate from the per-class entries in data.
     */
    @SerializedName("profile_url")
    @Expose
    private String profile_url;
    @SerializedName("data")
    @Expose
    private List<ProfileData> data = null;

    public Boolean getError() {
        return error;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getProfile_url() {
        return profile_url;
    }

    public List<ProfileData> getData() {
        return data;
    }

}
