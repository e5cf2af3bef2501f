/*
 * Wraps the error flag, status code, message and day list of a reply as Gson fills it, all read
 * through getters.
 */
package com.raldebex.quizapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the days reply; the profile picture upload reply uses it too, filling only
 * "updated_profile_picture".
 */
public class DaysModel {

    /**
     * Boxed, so an omitted error or code reads as null rather than false or 0.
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
     * Stays null when the reply has no data key, as in the picture upload reply.
     */
    @SerializedName("data")
    @Expose
    private List<DaysData> data = null;
    @SerializedName("updated_profile_picture")
    @Expose
    private String updated_profile_picture;

    public Boolean getError() {
        return error;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DaysData> getData() {
        return data;
    }

    public String getUpdated_profile_picture() {
        return updated_profile_picture;
    }

}
