/*
 * Robolectric tests for VoucherVerify. Each test builds the activity with one book's extras, types
 * a code and clicks the verify button through sendCode. It then checks what the user sees for four
 * outcomes: an empty code, a refused code, an accepted code, an HTTP 500 reply and a refused
 * connection. The network tests wait on the UI instead of asserting at once, because the reply
 * reaches the activity after the click returns.
 */
package com.raldebex.quizapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.raldebex.quizapp.MainActivity;
import com.raldebex.quizapp.R;
import com.raldebex.quizapp.ServerTest;
import com.raldebex.quizapp.helper.PreferenceHelper;
import com.raldebex.quizapp.retrofit.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class VoucherVerifyTest extends ServerTest {

    /**
     * setup() takes the activity to resumed, so the views exist before the code is typed. The
     * click is what sends the request. The activity is returned so callers can click again or
     * inspect what it started.
     */
    private static VoucherVerify sendCode(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoucherVerify.class)
                .putExtra("book_id", "11").putExtra("book_code", "MQ5").putExtra("series_name", "Maths");
        VoucherVerify voucher = Robolectric.buildActivity(VoucherVerify.class, intent).setup().get();
        ((EditText) voucher.findViewById(R.id.etVoucher)).setText(code);
        voucher.findViewById(R.id.btnVoucher).performClick();
        return voucher;
    }

    @Test
    public void emptyCodeToastsAndRefusedCodeShowsServerMessage() {
        // The class is stored before the activity is built because the title joins series_name and
        // this class: "Maths" and "5" give "Maths 5 — Voucher verify".
        new PreferenceHelper(RuntimeEnvironment.getApplication()).setString("sclass", "5");
        VoucherVerify voucher = sendCode("");
        assertEquals("Maths 5 — Voucher verify", voucher.getSupportActionBar().getTitle().toString());
        assertEquals("Please enter voucher code", ShadowToast.getTextOfLatestToast());

        ((EditText) voucher.findViewById(R.id.etVoucher)).setText("ABC123");
        voucher.findViewById(R.id.btnVoucher).performClick();
        waitFor(() -> "Voucher could not be verified".equals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }

    @Test
    public void verifiedVoucherReturnsToMain() throws Exception {
        replying(200, "{\"error\":false,\"code\":200,\"message\":\"Voucher verified\"}", () -> {
            VoucherVerify voucher = sendCode("ABC123");
            waitFor(voucher::isFinishing);
            assertEquals("Voucher verified", ShadowToast.getTextOfLatestToast());
            Intent next = shadowOf(voucher).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // The request body is form-encoded. Wrapping it in '&' on both sides means each field
            // must match a whole pair at any position, so "book_id=11" does not match
            // "book_id=110".
            String sent = URLDecoder.decode(received, StandardCharsets.UTF_8);
            for (String field : new String[]{"book_id=11", "book_code=MQ5", "series_name=Maths", "voucher=ABC123"}) {
                assertTrue(sent, ("&" + sent + "&").contains("&" + field + "&"));
            }
        });
    }

    @Test
    public void serverErrorIsShownAndLoadingCloses() throws Exception {
        replying(500, "", () -> {
            sendCode("ABC123");
            waitForAlert("500 Internal Server Error");
        });
        // The first dialog shown, which came before the error alert, must be closed once the error
        // has been handled.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
    }

    @Test
    public void networkFailureOffersRetry() throws Exception {
        String base = ApiClient.BASE_URL;
        // Binding port 0 gets a free port. Closing the socket at the end of this block leaves
        // nothing listening there, so the request's connection is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            ApiClient.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        // BASE_URL is static and shared by every test, so it is put back in finally even when the
        // wait fails.
        try {
            VoucherVerify voucher = sendCode("ABC123");
            waitFor(() -> "Re-Try".equals(((Button) voucher.findViewById(R.id.btnVoucher)).getText().toString()));
        } finally {
            ApiClient.BASE_URL = base;
        }
    }
}
