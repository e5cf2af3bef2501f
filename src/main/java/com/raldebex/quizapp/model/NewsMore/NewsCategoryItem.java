package com.raldebex.quizapp.model.NewsMore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one news category: its name and the page it opens.
 */
public class NewsCategoryItem {

    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("url")
    @Expose
    private String url;

    public String getCategory() {
        return category;
    }

    public String getUrl() {
        return url;
    }

}
