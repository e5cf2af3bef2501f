/*
 * Tests DaysActivity, which lists the days for the "id" extra, and DaysAdapter on its own. With
 * the server from ServerTest the grid fills with three days, four to a row; tapping one opens
 * ExerciseActivity with that day's id, while offline a tap shows a toast instead. A 500 reply and
 * an offline start each raise an alert, and the offline one has a retry that loads once the
 * network is back. A last test binds two rows directly to see which background each gets.
 */
package com.raldebex.quizapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.raldebex.quizapp.R;
import com.raldebex.quizapp.ServerTest;
import com.raldebex.quizapp.manager.AppConnectivityManager;
import com.raldebex.quizapp.model.DaysData;
import com.raldebex.quizapp.ui.adapter.DaysAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class DaysActivityTest extends ServerTest {

    private static DaysActivity start() {
        // The grid tests expect three days for this id.
        Intent intent = new Intent().putExtra("id", "11");
        return Robolectric.buildActivity(DaysActivity.class, intent).setup().get();
    }

    private static RecyclerView grid(DaysActivity days) {
        RecyclerView grid = days.findViewById(R.id.recycler_view);
        // Waits for three laid-out rows, not just an adapter count, because rows are read through
        // getChildAt.
        waitFor(() -> grid.getChildCount() == 3);
        return grid;
    }

    @Test
    public void daysLoadIntoGridAndOpenExercisesOnlyOnline() {
        DaysActivity days = start();
        RecyclerView grid = grid(days);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        for (int i = 0; i < 3; i++) {
            // Each label is the position plus one.
            assertEquals(String.valueOf(i + 1), ((TextView) grid.getChildAt(i).findViewById(R.id.tvItemName)).getText().toString());
        }

        grid.getChildAt(1).performClick();
        Intent next = shadowOf(days).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), next.getComponent().getClassName());
        // The second row passes "102", so the extra is the day's id from the server, not its
        // position.
        assertEquals("102", next.getStringExtra("day_id"));

        goOffline();
        grid.getChildAt(0).performClick();
        // Offline, a tap starts nothing and only shows the no-connection toast, so connectivity is
        // checked on each tap, not just at load.
        assertNull(shadowOf(days).getNextStartedActivity());
        assertEquals(days.getString(R.string.error_NoConnectionError), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorIsShownWithItsStatus() throws Exception {
        replying(500, "", () -> {
            start();
            waitForAlert("500 Internal Server Error");
        });
    }

    @Test
    public void offlineLoadShowsRetryThatLoadsOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the default connected network so it can be put back before the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        goOffline();
        DaysActivity days = start();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(days.getString(R.string.error_internet), shadowOf(alert).getMessage().toString());

        shadowOf(cm).setActiveNetworkInfo(online);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // grid() is used for its wait: after the retry, three rows must appear.
        grid(days);
    }

    @Test
    public void onlyDaysUpdatedTodayAreHighlighted() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Today in the server's format; both created_at values are in the past, so only updated_at
        // tells the rows apart.
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        DaysData[] data = new Gson().fromJson("[{id:1,day_name:'Day 1',created_at:'2024-06-03 09:00:00',updated_at:'" + today
                + "'},{id:2,day_name:'Day 2',created_at:'2024-06-03 09:00:00',updated_at:'2024-06-03 09:00:00'}]", DaysData[].class);
        DaysAdapter adapter = new DaysAdapter(Arrays.asList(data), ctx, AppConnectivityManager.getInstance(ctx), null);
        // Day 1, updated today, must get input_bg; Day 2, updated on an earlier date, must get
        // input_text.
        int[] expected = {R.drawable.input_bg, R.drawable.input_text};
        for (int i = 0; i < 2; i++) {
            // createViewHolder and bindViewHolder run the adapter's own create and bind steps, so
            // no RecyclerView or layout pass is needed.
            DaysAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(ctx), 0);
            adapter.bindViewHolder(holder, i);
            // getCreatedFromResId tells which drawable resource made the row's background.
            assertEquals(expected[i], shadowOf(holder.itemView.findViewById(R.id.llItems).getBackground()).getCreatedFromResId());
        }
    }
}
