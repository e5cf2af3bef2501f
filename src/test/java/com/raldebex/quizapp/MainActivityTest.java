/*
 * Drives MainActivity under Robolectric against the server that ServerTest starts, checking the
 * series grid, the search filter, the classes button, the alert for a server error and recovery
 * from an offline start. Each test opens the activity through start(), which first stores a
 * logged-in user in PreferenceHelper. The helpers read the adapter's count and the text of
 * laid-out rows, and waitFor runs the main looper until the server's replies are bound.
 */
package com.raldebex.quizapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.quizapp.helper.PreferenceHelper;
import com.raldebex.quizapp.ui.activity.RegisterClassesListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Dashboard: the logged-in user's series, search, classes button and offline retry. */
public class MainActivityTest extends ServerTest {

    public static RecyclerView grid(MainActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    public static int count(MainActivity activity) {
        RecyclerView.Adapter<?> adapter = grid(activity).getAdapter();
        // Returns -1 when no adapter has been set, which tells "nothing loaded" apart from an
        // empty list.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    public static MainActivity start() {
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        prefs.setString("user_id", "101");
        prefs.setString("sclass", "5");
        prefs.setString("mobile", "9876543210");
        // All preferences are written before setupActivity, which takes the activity through
        // create, start and resume, so the first reads already see them.
        prefs.setString("FALSE", "TRUE");
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static String name(MainActivity activity, int child) {
        // Reads the laid-out child, not the adapter's item, so it only works once rows exist; this
        // is why the waits also check getChildCount.
        return ((TextView) grid(activity).getChildAt(child).findViewById(R.id.mTextViewBookSelection)).getText().toString();
    }

    @Test
    public void loadsSeriesSearchesAndOpensClasses() {
        MainActivity activity = start();
        // The count changes as soon as data is set, but the children appear only after layout, so
        // both are awaited.
        waitFor(() -> count(activity) == 3 && grid(activity).getChildCount() == 3);
        assertEquals("Maths Quiz", name(activity, 0));
        assertEquals("News & More", name(activity, 2));

        ((EditText) activity.findViewById(R.id.etSearch)).setText("NEWS");
        // "NEWS" in capitals still finds "News & More", so the filter ignores case, and it applies
        // as the text changes, without any submit.
        waitFor(() -> count(activity) == 1 && grid(activity).getChildCount() == 1);
        assertEquals("News & More", name(activity, 0));

        activity.findViewById(R.id.btnClasses).performClick();
        assertEquals(RegisterClassesListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverErrorIsShownWithItsStatus() throws Exception {
        // Every call gets status 500 with an empty body, and the alert shows the status code with
        // its reason phrase.
        replying(500, "", () -> {
            start();
            waitForAlert("500 Internal Server Error");
        });
    }

    @Test
    public void offlineLoadRetriesOnceOnline() {
        goOffline();
        MainActivity activity = start();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.error_internet), shadowOf(alert).getMessage().toString());
        // -1 shows that no adapter was set while offline.
        assertEquals(-1, count(activity));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is marked connected before the retry click, so the reload is made online.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Retry reloads the series, and the same three as at a normal start are expected.
        waitFor(() -> count(activity) == 3);
    }
}
