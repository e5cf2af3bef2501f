/*
 * Covers RegisterClassesListActivity, which lists the classes registered to the mobile number
 * stored in preferences. The tests check a filled list whose row opens ProfileActivity, an alert
 * for a server error, and the offline path with a retry. start stores the number before
 * setupActivity because loading begins during setup. waitFor, waitForAlert, replying and goOffline
 * come from the ServerTest base.
 */
package com.raldebex.quizapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.quizapp.R;
import com.raldebex.quizapp.ServerTest;
import com.raldebex.quizapp.helper.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class RegisterClassesListActivityTest extends ServerTest {

    private RegisterClassesListActivity start(String mobile) {
        new PreferenceHelper(RuntimeEnvironment.getApplication()).setString("mobile", mobile);
        return Robolectric.setupActivity(RegisterClassesListActivity.class);
    }

    @Test
    public void listsTheUsersClassesAndARowOpensProfile() {
        RegisterClassesListActivity activity = start("9876543210");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter is attached only after the reply, so waiting for it marks the load; idling
        // then lays out rows so a holder exists for position 0.
        waitFor(() -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Asha Verma", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        assertEquals("Maths Quiz", ((TextView) row.findViewById(R.id.txtSchools)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_no_data).getVisibility());

        row.performClick();
        assertEquals(ProfileActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverErrorIsShownWithItsStatus() throws Exception {
        replying(500, "", () -> {
            start("9876543210");
            waitForAlert("500 Internal Server Error");
        });
    }

    @Test
    public void offlineRetryLoadsOnceOnlineAndNoRegistrationsShowsNoData() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saves the current network info so it can be restored after goOffline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        goOffline();
        RegisterClassesListActivity activity = start("9123456789");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // While offline, the activity shows an alert with the error_internet string instead of
        // loading.
        assertEquals(activity.getString(R.string.error_internet), shadowOf(alert).getMessage().toString());

        // Restoring the network before pressing the positive button lets the retry load. This
        // number has no registrations, so the no-data layout must appear.
        shadowOf(cm).setActiveNetworkInfo(online);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        View noData = activity.findViewById(R.id.layout_no_data);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
    }
}
