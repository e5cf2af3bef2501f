package com.raldebex.quizapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chaos.view.PinView;
import com.raldebex.quizapp.MainActivity;
import com.raldebex.quizapp.R;
import com.raldebex.quizapp.ServerTest;
import com.raldebex.quizapp.helper.PreferenceHelper;
import com.raldebex.quizapp.ui.activity.login.Login;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;

public class LoginTest extends ServerTest {

    private Login requestOtp(String mobile) {
        Login login = Robolectric.setupActivity(Login.class);
        ((EditText) login.findViewById(R.id.userPhone)).setText(mobile);
        login.findViewById(R.id.btnLetsGo).performClick();
        return login;
    }

    @Test
    public void knownNumberGetsOtpPanelAndRightOtpLogsIn() {
        Login login = requestOtp("9876543210");
        waitFor(() -> login.findViewById(R.id.secondstep).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, login.findViewById(R.id.first_step).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnVerifyOtp).getVisibility());

        ((PinView) login.findViewById(R.id.pinView)).setText(server.otpFor("9876543210"));
        login.findViewById(R.id.btnVerifyOtp).performClick();
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        PreferenceHelper prefs = new PreferenceHelper(login);
        assertEquals("TRUE", prefs.getString("FALSE", ""));
        assertEquals("5", prefs.getString("sclass", ""));
        assertEquals("101", prefs.getString("user_id", ""));
        assertEquals("MCM1001", prefs.getString("mcm_code", ""));
        assertTrue(prefs.getString("classlist", "").contains("MCM1001"));
    }
}
