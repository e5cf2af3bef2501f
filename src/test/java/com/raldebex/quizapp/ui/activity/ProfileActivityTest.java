/*
 * Covers ProfileActivity: the user's name and counts, its two tabs, the subscriptions list,
 * pull-to-refresh, viewing and uploading a photo, the share and link buttons, and server errors.
 * start writes the mobile and class into preferences before launch, waits until the view pager has
 * an adapter, then idles the main looper so the tab fragments are built. Tab content is reached by
 * selecting a tab and idling again. The waiting helpers and replying come from the ServerTest
 * base.
 */
package com.raldebex.quizapp.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldebex.quizapp.R;
import com.raldebex.quizapp.ServerTest;
import com.raldebex.quizapp.helper.PreferenceHelper;
import com.raldebex.quizapp.ui.activity.fragment.UserDetailsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

public class ProfileActivityTest extends ServerTest {

    /**
     * The mobile and class choose which user the profile loads; both must be set before
     * setupActivity, since loading begins during setup.
     */
    private ProfileActivity start(String mobile, String sclass) {
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        prefs.setString("mobile", mobile);
        prefs.setString("sclass", sclass);
        ProfileActivity activity = Robolectric.setupActivity(ProfileActivity.class);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The pager gets its adapter only after the profile reply, so this wait marks the load;
        // idling then runs the pending fragment work that fills the tabs.
        waitFor(() -> pager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Index 1 is the Subscriptions tab; idling lets the page change settle before views are looked
     * up.
     */
    private static void showSubscriptions(Activity activity) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsNameCountsAndTwoTabs() {
        ProfileActivity activity = start("9876543210", "5");
        assertEquals("Asha Verma", text(activity, R.id.name));
        // The voucher count and its label share one TextView, split by a newline.
        assertEquals("1\nVouchers", text(activity, R.id.t_voucher));
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertArrayEquals(new String[]{"User Details", "Subscriptions"},
                new String[]{tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString()});
        assertEquals(2, tabs.getTabCount());
        assertEquals("9876543210", text(activity, R.id.tvMobile));

        showSubscriptions(activity);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("MQ5-7H2K-91XD", text(activity, R.id.tvVoucher));
    }

    @Test
    public void emptySubscriptionsTabAndPullToRefreshReloads() {
        ProfileActivity activity = start("9123456789", "6");
        showSubscriptions(activity);
        // A user with no subscriptions sees the no-data layout and a toast on that tab.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_data).getVisibility());
        assertEquals("You do not have any subscriptions", ShadowToast.getTextOfLatestToast());

        ViewPager pager = activity.findViewById(R.id.view_pager);
        Object first = pager.getAdapter();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeContainer);
        // No public method fires the refresh listener, so the test reads the mListener field and
        // calls onRefresh itself. It advances the looper three seconds, and a new adapter instance
        // on the pager shows the profile was loaded again.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> pager.getAdapter() != first);
    }

    @Test
    public void eachProfileScreenKeepsItsOwnUserWhenItsTabsAreRebuilt() {
        // Starts two profile screens for different users, then detaches and reattaches each
        // fragment of the first so its views are rebuilt. The rebuilt views must still show the
        // first user's mobile and one subscription.
        ProfileActivity first = start("9876543210", "5");
        start("9123456789", "6");
        FragmentManager fragments = first.getSupportFragmentManager();
        UserDetailsFragment details = null;
        for (Fragment tab : fragments.getFragments()) {
            fragments.beginTransaction().detach(tab).commitNow();
            fragments.beginTransaction().attach(tab).commitNow();
            // Keeps the UserDetailsFragment found among the tabs for the address check below.
            details = tab instanceof UserDetailsFragment ? (UserDetailsFragment) tab : details;
        }
        assertEquals("9876543210", text(first, R.id.tvMobile));
        showSubscriptions(first);
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // getAddress with this latitude and longitude must return an empty string here.
        assertEquals("", details.getAddress(28.6, 77.2));
    }

    @Test
    public void serverErrorsOnLoadAndUploadAreShown() throws Exception {
        replying(503, "", () -> {
            Robolectric.setupActivity(ProfileActivity.class);
            waitForAlert("503 Service Unavailable");
        });
        ProfileActivity activity = start("9876543210", "5");
        activity.findViewById(R.id.ivEditProfile).performClick();
        // Clicking edit starts an activity for result; the captured intent is used to hand a file
        // back as if it had been picked.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        // The picked photo is an empty temporary file; a 500 on upload must show an alert with the
        // status.
        replying(500, "", () -> {
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            waitForAlert("500 Internal Server Error");
        });
    }

    @Test
    public void photoShowsFullSizeAndAPickedPhotoIsUploaded() throws Exception {
        ProfileActivity activity = start("9876543210", "5");
        activity.findViewById(R.id.ivProfile).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.fullimage));

        activity.findViewById(R.id.ivEditProfile).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Four known bytes are written so the upload can be checked end to end.
        File photo = File.createTempFile("photo", ".png");
        byte[] bytes = {1, 2, 3, 4};
        photo.deleteOnExit();
        Files.write(photo.toPath(), bytes);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> "Profile picture updated".equals(ShadowToast.getTextOfLatestToast()));

        // userProfileUrl is a static field of ProfileActivity read by reflection; downloading it
        // must return exactly the picked bytes.
        String url = ReflectionHelpers.getStaticField(ProfileActivity.class, "userProfileUrl");
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void shareSiteMoreAppsAndBack() {
        ProfileActivity activity = start("9876543210", "5");
        activity.findViewById(R.id.ibShareApp).performClick();
        // The share button wraps an ACTION_SEND intent in a chooser; the inner intent is read back
        // through EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        activity.findViewById(R.id.ibLink).performClick();
        chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("http://www.publisher.example/",
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());

        activity.findViewById(R.id.ibMoreApp).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // The top image button acts as back and finishes the activity.
        activity.findViewById(R.id.imageButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
