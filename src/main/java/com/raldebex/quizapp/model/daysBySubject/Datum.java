/*
 * Gson model that pairs a chapter name with its list of DaysList entries, read from the keys
 * chapter_name and DaysList.
 */
package com.raldebex.quizapp.model.daysBySubject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Datum {

    @SerializedName("chapter_name")
    @Expose
    private String chapterName;
    /**
     * Stays null when the JSON has no DaysList key, so callers of getDaysList must check for null
     * before looping.
     */
    @SerializedName("DaysList")
    @Expose
    private ArrayList<DaysList> daysList = null;

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public ArrayList<DaysList> getDaysList() {
        return daysList;
    }

    public void setDaysList(ArrayList<DaysList> daysList) {
        this.daysList = daysList;
    }

}
