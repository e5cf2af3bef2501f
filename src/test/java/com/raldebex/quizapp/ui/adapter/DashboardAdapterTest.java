/*
 * Robolectric tests of the series cards on MainActivity's grid, using MainActivityTest's start,
 * grid and count. select clicks one card's button and returns the latest dialog. The first test
 * loads three unpaid series, narrows them to one through the search field, and tries each button
 * of the dialog. The second test goes offline and installs its own adapter with paid and partly
 * paid series, then checks which screen each card opens.
 */
package com.raldebex.quizapp.ui.adapter;

import static com.raldebex.quizapp.MainActivityTest.count;
import static com.raldebex.quizapp.MainActivityTest.grid;
import static com.raldebex.quizapp.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.raldebex.quizapp.MainActivity;
import com.raldebex.quizapp.R;
import com.raldebex.quizapp.ServerTest;
import com.raldebex.quizapp.helper.PreferenceHelper;
import com.raldebex.quizapp.model.Data;
import com.raldebex.quizapp.ui.activity.DaysActivity;
import com.raldebex.quizapp.ui.activity.NewsCategory;
import com.raldebex.quizapp.ui.activity.VoucherVerify;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

/** SELECT on the dashboard's cards: the unpaid-series dialog and the paid series' screens. */
public class DashboardAdapterTest extends ServerTest {

    /**
     * This returns the latest dialog even when the click opens none. That is why the paid-card
     * clicks ignore the result.
     */
    private static Dialog select(MainActivity activity, int child) {
        grid(activity).getChildAt(child).findViewById(R.id.mButton).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void unpaidSeriesOffersVoucherBuyOrCancel() {
        MainActivity activity = start();
        waitFor(() -> count(activity) == 3);
        // performFiltering is protected in Filter, so it is called by reflection. On its own it
        // leaves the shown count at 3, as the next assertion checks.
        ReflectionHelpers.callInstanceMethod(((DashboardAdapter) grid(activity).getAdapter()).getFilter(), "performFiltering",
                ReflectionHelpers.ClassParameter.from(CharSequence.class, "english"));
        assertEquals(3, count(activity));
        ((EditText) activity.findViewById(R.id.etSearch)).setText("english");
        // This waits for both the adapter count and the laid-out children, so that getChildAt(0)
        // is the single remaining card.
        waitFor(() -> count(activity) == 1 && grid(activity).getChildCount() == 1);

        Dialog dialog = select(activity, 0);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnDismiss).performClick();
        assertFalse(dialog.isShowing());

        select(activity, 0).findViewById(R.id.btnBuyNow).performClick();
        assertEquals(activity.getString(R.string.under_develop), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // The voucher extras here are the English series' values, not the Maths ones used by
        // VoucherVerifyTest.
        select(activity, 0).findViewById(R.id.btnHaveVoucher).performClick();
        assertFalse(dialog.isShowing());
        Intent voucher = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoucherVerify.class.getName(), voucher.getComponent().getClassName());
        assertEquals("12", voucher.getStringExtra("book_id"));
        assertEquals("EQ5", voucher.getStringExtra("book_code"));
        assertEquals("English Quiz", voucher.getStringExtra("series_name"));
    }

    @Test
    public void paidSeriesOpensDaysOrNews() {
        goOffline();
        MainActivity activity = start();
        // This text closes each JSON object with both flags set to 1. The third item sets only
        // is_payment_done.
        String paid = "\"is_payment_done\":1,\"is_voucher_valid\":1}";
        Data[] items = new Gson().fromJson("[{\"id\":11,\"quiz_name\":\"Maths Quiz\"," + paid
                + ",{\"id\":13,\"quiz_name\":\"News & More\"," + paid
                + ",{\"id\":14,\"quiz_name\":\"Half paid\",\"is_payment_done\":1}]", Data[].class);
        PreferenceHelper prefs = new PreferenceHelper(activity);
        RecyclerView recyclerView = grid(activity);
        recyclerView.setAdapter(new DashboardAdapter(new ArrayList<>(Arrays.asList(items)), activity, prefs));
        // This waits until all three cards are laid out, so indices 0 to 2 exist.
        waitFor(() -> recyclerView.getChildCount() == 3);

        select(activity, 0);
        Intent days = shadowOf(activity).getNextStartedActivity();
        assertEquals(DaysActivity.class.getName(), days.getComponent().getClassName());
        assertEquals("11", days.getStringExtra("id"));
        // Selecting a paid card also stores its id and name in preferences for the next screen.
        assertEquals("11", prefs.getString("series_id", ""));
        assertEquals("Maths Quiz", prefs.getString("series_name", ""));

        select(activity, 1);
        assertEquals(NewsCategory.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With no is_voucher_valid flag the card behaves as unpaid and shows the dialog.
        // getNextStartedActivity removes each intent it returns, and the earlier two were already
        // taken, so null means this click started nothing.
        assertTrue(select(activity, 2).isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
