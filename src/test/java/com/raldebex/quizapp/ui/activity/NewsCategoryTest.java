/*
 * Runs NewsCategory, taps a card in its grid and follows the resulting intent into
 * WebViewActivity. It checks that the card's link and title reach both the intent and the screen
 * it opens.
 */
package com.raldebex.quizapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.quizapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** News categories from the bundled asset and the web page a card opens. */
@RunWith(RobolectricTestRunner.class)
public class NewsCategoryTest {

    @Test
    public void cardOpensItsPageInWebView() {
        NewsCategory news = Robolectric.setupActivity(NewsCategory.class);
        RecyclerView grid = news.findViewById(R.id.recycler_view);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // The grid holds four cards in two columns; position 1, the second card, is expected to
        // carry the Science link.
        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(news).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://news.example/science", intent.getStringExtra("link"));
        assertEquals("Science", intent.getStringExtra("title"));

        // Building WebViewActivity from the captured intent checks the receiving side: the
        // WebView's last loaded URL and the action bar title must equal the extras.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("https://news.example/science", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Science", web.getSupportActionBar().getTitle().toString());
    }
}
