/*
 * Holds one day entry as Gson fills it. The timestamps stay strings and are not parsed here.
 */
package com.raldebex.quizapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one day of a quiz; both timestamps are "yyyy-MM-dd HH:mm:ss".
 */
public class DaysData {

    /**
     * A primitive, so a missing id reads as 0.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("day_name")
    @Expose
    private String dayName;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public int getId() {
        return id;
    }

    public String getDayName() {
        return dayName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

}
