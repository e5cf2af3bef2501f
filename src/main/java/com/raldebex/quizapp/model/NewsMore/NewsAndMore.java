package com.raldebex.quizapp.model.NewsMore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the bundled news_more.json asset: the list of news categories.
 */
public class NewsAndMore {

    @SerializedName("newsCategory")
    @Expose
    private List<NewsCategoryItem> newsCategory = null;

    public List<NewsCategoryItem> getNewsCategory() {
        return newsCategory;
    }

}
