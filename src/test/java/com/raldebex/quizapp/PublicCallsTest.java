/*
 * Checks two public calls under Robolectric: UserDetailsFragment.getAddress, which joins the parts
 * of the first geocoded address with commas, and AppWindowsManager, which reports the display's
 * width and height in pixels. FakeGeocoder, applied through @Config, gives the geocoder a fixed
 * reply, so the expected address is known.
 */
package com.raldebex.quizapp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentActivity;

import com.raldebex.quizapp.manager.AppWindowsManager;
import com.raldebex.quizapp.ui.activity.fragment.UserDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Reverse geocoding and screen size as public calls. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    /** Robolectric's ShadowGeocoder keeps its addresses per instance; getAddress makes its own. */
    @Implements(Geocoder.class)
    public static class FakeGeocoder {
        /**
         * Replaces getFromLocation for every Geocoder the test creates and returns a single fixed
         * address.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address address = new Address(Locale.US);
            address.setLocality("New Delhi");
            address.setSubAdminArea("Central Delhi");
            address.setAdminArea("Delhi");
            // "India" comes back only for these exact coordinates with a maximum of one result, so
            // the assertion also proves that getAddress passes them on unchanged and asks for one
            // address.
            address.setCountryName(lat == 28.6139 && lng == 77.209 && max == 1 ? "India" : "?");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = FakeGeocoder.class)
    public void getAddressJoinsTheFirstAddress() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        UserDetailsFragment fragment = new UserDetailsFragment();
        // commitNow attaches the fragment at once, so it has its host before getAddress runs.
        host.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        assertEquals("New Delhi,Central Delhi,Delhi,India", fragment.getAddress(28.6139, 77.209));
    }

    @Test
    public void windowsManagerGivesTheDisplaySize() {
        Context context = RuntimeEnvironment.getApplication();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Compares against the application's display metrics, so the manager has to read the same
        // resources.
        AppWindowsManager manager = AppWindowsManager.getInstance(context);
        assertEquals(metrics.widthPixels, manager.getWidth());
        assertEquals(metrics.heightPixels, manager.getHeight());
    }
}
