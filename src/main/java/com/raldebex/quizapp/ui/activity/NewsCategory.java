/*
 * Shows news categories in a two-column grid built from a bundled JSON asset, with no network
 * call. onCreate sets up the toolbar and the list, then calls callCategoryAdapter. That method
 * reads news_more.json and parses it with Gson into a NewsAndMore object. It then passes the
 * object and the preference helper to NewsCategoryAdapter.
 */
package com.raldebex.quizapp.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.raldebex.quizapp.R;
import com.raldebex.quizapp.helper.PreferenceHelper;
import com.raldebex.quizapp.manager.AppConnectivityManager;
import com.raldebex.quizapp.manager.AppWeakReferenceManager;
import com.raldebex.quizapp.model.NewsMore.NewsAndMore;
import com.raldebex.quizapp.ui.adapter.NewsCategoryAdapter;
import com.raldebex.quizapp.util.Utils;

public class NewsCategory extends AppCompatActivity   {
    RecyclerView mRecyclerView;
    NewsCategoryAdapter newsCategoryAdapter;
    private GridLayoutManager mGridLayoutManager;
    SwipeRefreshLayout swipeContainer;
    private PreferenceHelper pHelper;
    private AppConnectivityManager mAppConnectivityManager;
    private AppWeakReferenceManager mAppWeakReferenceManager;
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_category);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("News Category");
        mRecyclerView =  findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mGridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(true);
        pHelper = new PreferenceHelper(this);
        mAppConnectivityManager =
                AppConnectivityManager.getInstance(this);
        mAppWeakReferenceManager = new
                AppWeakReferenceManager(this);
        callCategoryAdapter();

       
    }

    private void callCategoryAdapter() {
        // The asset is read in full before this returns, inside onCreate on the main thread, so
        // its size adds directly to the time the screen takes to open.
        String serverResponse=Utils.loadJSONFromAsset("news_more.json",NewsCategory.this);
        // Gson maps the JSON fields onto NewsAndMore. A null string makes fromJson return null,
        // and the adapter then receives null.
        NewsAndMore newsAndMore = new Gson().fromJson(serverResponse, NewsAndMore.class);
        newsCategoryAdapter = new NewsCategoryAdapter(newsAndMore, NewsCategory.this,pHelper);
        mRecyclerView.setAdapter(newsCategoryAdapter);
    }


}
