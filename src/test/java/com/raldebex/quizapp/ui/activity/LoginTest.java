/*
 * Exercises the two-step mobile login of Login, plus the returning-user, purchase and sign-up
 * routes out of it. requestOtp fills the phone field and taps the first button. otpPanel then
 * waits until the second step is visible, which every OTP test needs before touching the pin.
 * Outcomes are read from the next started intent, from dialogs and toasts, and from what Login
 * stored through PreferenceHelper. server.otpFor and replying come from the ServerTest base; each
 * block run under replying expects the alert text that its status produces.
 */
package com.raldebex.quizapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chaos.view.PinView;
import com.raldebex.quizapp.MainActivity;
import com.raldebex.quizapp.R;
import com.raldebex.quizapp.ServerTest;
import com.raldebex.quizapp.helper.PreferenceHelper;
import com.raldebex.quizapp.ui.activity.login.Login;
import com.raldebex.quizapp.ui.activity.signup.SignUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServerTest {

    /**
     * Returns right after the click; the request is asynchronous, so callers must wait for the
     * result they expect.
     */
    private static Login requestOtp(String mobile) {
        Login login = Robolectric.setupActivity(Login.class);
        ((EditText) login.findViewById(R.id.userPhone)).setText(mobile);
        login.findViewById(R.id.btnLetsGo).performClick();
        return login;
    }

    private static Login otpPanel() {
        Login login = requestOtp("9876543210");
        waitFor(() -> login.findViewById(R.id.secondstep).getVisibility() == View.VISIBLE);
        return login;
    }

    /**
     * Takes the next started intent off the shadow's queue, so a second call sees the launch after
     * it; returns the intent for further checks on its extras.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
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
        // "FALSE" is the key holding the logged-in flag, read with an empty default so a missing
        // value fails; class, user id, code and class list must match the record for this number.
        PreferenceHelper prefs = new PreferenceHelper(login);
        assertEquals("TRUE", prefs.getString("FALSE", ""));
        assertEquals("5", prefs.getString("sclass", ""));
        assertEquals("101", prefs.getString("user_id", ""));
        assertEquals("MCM1001", prefs.getString("mcm_code", ""));
        assertTrue(prefs.getString("classlist", "").contains("MCM1001"));
    }

    @Test
    public void invalidNumberIsNotSentAndUnknownNumberShowsRefusal() {
        // A five-digit number is refused on the device: only a toast appears and no dialog was
        // shown, so nothing was sent.
        Login login = requestOtp("98765");
        assertEquals("Please enter the details", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        ((EditText) login.findViewById(R.id.userPhone)).setText("9000000000");
        login.findViewById(R.id.btnLetsGo).performClick();
        // An unregistered ten-digit number gets an alert, and the first step stays visible.
        waitForAlert("This mobile number is not registered");
        assertEquals(View.VISIBLE, login.findViewById(R.id.first_step).getVisibility());
    }

    @Test
    public void resendAsksAgainAndWrongOtpsAreRefused() {
        Login login = otpPanel();
        // Counts dialogs before resending so that exactly one new dialog can be asserted; the wait
        // lets that request end before the pin checks.
        int shown = ShadowDialog.getShownDialogs().size();
        login.findViewById(R.id.tvReSendOtp).performClick();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        PinView pin = login.findViewById(R.id.pinView);
        // A three-digit pin is refused locally with a red note, and the dialog count is unchanged,
        // so no request was made.
        pin.setText("123");
        login.findViewById(R.id.btnVerifyOtp).performClick();
        TextView note = login.findViewById(R.id.textView_noti);
        assertEquals("X Incorrect OTP", note.getText().toString());
        assertEquals(Color.RED, note.getCurrentTextColor());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());

        // Picks a four-digit code that is sure to differ from the real one, so verification is
        // refused and Login stays open.
        pin.setText(server.otpFor("9876543210").equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.btnVerifyOtp).performClick();
        waitForAlert("Invalid OTP, please try again");
        assertFalse(login.isFinishing());
    }

    @Test
    public void serverErrorsAreShownAndAnOtpWithoutClassesLogsNobodyIn() throws Exception {
        replying(500, "", () -> {
            requestOtp("9876543210");
            waitForAlert("500 Internal Server Error");
        });
        Login login = otpPanel();
        PinView pin = login.findViewById(R.id.pinView);
        pin.setText("1234");
        replying(401, "", () -> {
            login.findViewById(R.id.btnVerifyOtp).performClick();
            waitForAlert("401 Unauthorized");
        });
        // A successful reply whose data array is empty logs no one in: Login stays open and the
        // logged-in flag is never written.
        replying(200, "{\"error\":false,\"code\":200,\"message\":\"OTP verified\",\"data\":[]}", () -> {
            login.findViewById(R.id.btnVerifyOtp).performClick();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        assertFalse(login.isFinishing());
        assertEquals("", new PreferenceHelper(login).getString("FALSE", ""));
    }

    @Test
    public void returningUserGoesStraightToMain() {
        // With the flag already "TRUE", Login finishes during setup and goes straight to
        // MainActivity.
        new PreferenceHelper(RuntimeEnvironment.getApplication()).setString("FALSE", "TRUE");
        Login login = Robolectric.setupActivity(Login.class);
        assertTrue(login.isFinishing());
        next(login, MainActivity.class);
    }

    @Test
    public void purchaseOpensWebViewWithPaymentUrl() {
        Login login = otpPanel();
        login.findViewById(R.id.purchase).performClick();
        // Login's purchase link uses the local address, while VoucherVerify opens a fixed store
        // link titled "purchase".
        assertEquals("http://127.0.0.1/purchase", next(login, WebViewActivity.class).getStringExtra("link"));

        VoucherVerify voucher = Robolectric.setupActivity(VoucherVerify.class);
        voucher.findViewById(R.id.tvPurchase).performClick();
        Intent web = next(voucher, WebViewActivity.class);
        assertEquals("https://store.example", web.getStringExtra("link"));
        assertEquals("purchase", web.getStringExtra("title"));
    }

    @Test
    public void signUpOpensSignUpPageWithItsText() {
        Login login = Robolectric.setupActivity(Login.class);
        login.findViewById(R.id.signup).performClick();
        // Feeds the captured intent into SignUpActivity, so the page starts the way Login launches
        // it.
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, next(login, SignUpActivity.class))
                .setup().get();
        assertEquals("This is SignUp Page", ((TextView) signUp.findViewById(R.id.text_signup)).getText().toString());
    }
}
