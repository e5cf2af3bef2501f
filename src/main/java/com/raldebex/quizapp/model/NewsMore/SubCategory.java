/*
 * Holds one news entry decoded by Gson from JSON, made of a date, a heading, body text and an
 * image reference. Each is kept as a raw string with a plain getter and setter, with no checks or
 * conversion.
 */
package com.raldebex.quizapp.model.NewsMore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCategory {
    /**
     * The date stays the exact string sent in the JSON, since nothing here parses it, so any
     * format is accepted and a missing key leaves null.
     */
    @SerializedName("subCategoryDate")
    @Expose
    private String subCategoryDate;
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("newsText")
    @Expose
    private String newsText;
    @SerializedName("newsImage")
    @Expose
    private String newsImage;

    public String getSubCategoryDate() {
        return subCategoryDate;
    }

    public void setSubCategoryDate(String subCategoryDate) {
        this.subCategoryDate = subCategoryDate;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getNewsText() {
        return newsText;
    }

    public void setNewsText(String newsText) {
        this.newsText = newsText;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public void setNewsImage(String newsImage) {
        this.newsImage = newsImage;
    }

}
