/*
 * Runs a two-step phone sign-in screen. callLogin sends the typed mobile number with device and
 * app details to the login endpoint. A successful reply hides the first_step layout, shows the OTP
 * step and keeps payment_url for the purchase link. The verify button sends the same number plus
 * the 4-digit PinView code to verifyOtp. On success it writes the returned class list and the
 * first class's user details into PreferenceHelper, sets the logged-in flag and opens
 * MainActivity. onCreate reads that flag first, so a later launch goes straight to MainActivity,
 * and both requests run asynchronously through Retrofit and report failures in ShowDialog alerts.
 */
package com.raldebex.quizapp.ui.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chaos.view.PinView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldebex.quizapp.MainActivity;
import com.raldebex.quizapp.R;
import com.raldebex.quizapp.helper.PreferenceHelper;
import com.raldebex.quizapp.manager.AppConnectivityManager;
import com.raldebex.quizapp.manager.AppWeakReferenceManager;
import com.raldebex.quizapp.model.ClassListData;
import com.raldebex.quizapp.model.OtpResponseData;
import com.raldebex.quizapp.model.ResponseData;
import com.raldebex.quizapp.model.ResponseString;
import com.raldebex.quizapp.retrofit.ApiClient;
import com.raldebex.quizapp.retrofit.ApiInterface;
import com.raldebex.quizapp.ui.activity.WebViewActivity;
import com.raldebex.quizapp.ui.activity.signup.SignUpActivity;
import com.raldebex.quizapp.ui.dialog.ShowDialog;
import com.raldebex.quizapp.util.CommonUtils;
import com.raldebex.quizapp.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends AppCompatActivity implements View.OnClickListener {
    private TextView topText;
    private PinView pinView;
    private View btnLetsGo;
    private View btnVerifyOtp;
    private RelativeLayout signup;
    private TextView textNotification;
    private TextView tvReSendOtp;
    /**
     * Layout for entering the phone number; shown in onCreate and hidden once callLogin gets a
     * successful reply.
     */
    LinearLayout first;
    /**
     * Holds the class list from the last successful OTP reply; it starts empty and takes whatever
     * getData returns, which may be null.
     */
    List<ClassListData> list_models;
    /**
     * Layout for OTP entry, made visible only by a successful login reply.
     */
    private ConstraintLayout second;
    private EditText userPhone;
    private AppConnectivityManager mAppConnectivityManager;
    private CommonUtils mCommonUtils;
    private AppWeakReferenceManager mAppWeakReferenceManager;
    private PreferenceHelper pHelper;
    /**
     * Purchase link from the login reply; it stays empty until callLogin succeeds, so tapping
     * purchase before that opens WebViewActivity with an empty link.
     */
    String payment_url = "";
    private TextView purchase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new CommonUtils(this).screenCaptureFLAGSECURE();
        // requestWindowFeature must come before setContentView, because Android throws once
        // content has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_login);

        list_models = new ArrayList<ClassListData>();

        pHelper = new PreferenceHelper(this);
        mCommonUtils = new CommonUtils(this);
        // The preference key "FALSE" holds the logged-in flag; it reads "TRUE" only after an OTP
        // check that returned at least one class, and any other value, including the default,
        // keeps the user on this screen.
        if (pHelper.getString("FALSE", "FALSE").equals("TRUE")) {
            startActivity(new Intent(Login.this, MainActivity.class));
            finish();
        }

        mAppConnectivityManager = AppConnectivityManager.getInstance(this);
        mAppWeakReferenceManager = new AppWeakReferenceManager(this);
        topText = findViewById(R.id.topText);
        pinView = findViewById(R.id.pinView);
        btnLetsGo = findViewById(R.id.btnLetsGo);
        btnVerifyOtp = findViewById(R.id.btnVerifyOtp);
        signup = findViewById(R.id.signup);
        userPhone = findViewById(R.id.userPhone);
        first = findViewById(R.id.first_step);
        second = findViewById(R.id.secondstep);
        textNotification = findViewById(R.id.textView_noti);
        tvReSendOtp = findViewById(R.id.tvReSendOtp);
        first.setVisibility(View.VISIBLE);
        purchase = findViewById(R.id.purchase);
        // Every clickable view routes to onClick, which dispatches by view id.
        btnLetsGo.setOnClickListener(this);
        btnVerifyOtp.setOnClickListener(this);
        signup.setOnClickListener(this);
        purchase.setOnClickListener(this);
        tvReSendOtp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both btnLetsGo and tvReSendOtp call callLogin, so resending the OTP is a repeat of the
        // login request with the number currently typed.
        if (v.getId() == R.id.btnLetsGo) {

            callLogin();

        } else if (v.getId() == R.id.btnVerifyOtp) {

            // The number is read again from the field, so a number edited after the OTP step is
            // the one sent with the code.
            String mobile = userPhone.getText().toString();
            String one_time_pass = pinView.getText().toString();
            // Only the length is checked locally: "123" turns the line red and shows the error
            // without any request, while any four characters go to the server.
            if (one_time_pass.length() != 4){

                pinView.setLineColor(Color.RED);
                textNotification.setText("X Incorrect OTP");
                textNotification.setTextColor(Color.RED);
                return;
            }

            if (!mAppConnectivityManager.isConnected()) {
                ShowDialog.showInternetAlert(Login.this , getResources().getString(R.string.error_internet));
                return;
            }

            // Returns silently, with no dialog, when AppWeakReferenceManager.mWeakReference has no
            // referent.
            if (AppWeakReferenceManager.mWeakReference.get() == null) {
                return;
            }
            try {
                ProgressDialog progressDialog = new ProgressDialog(Login.this);
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                HashMap<String, String> mapData = new HashMap<String, String>();
                // Missing preferences fall back to ResponseString.BLANK; the request carries the
                // same device fields as callLogin plus the OTP and the stored fcm_token.
                mapData.put(ResponseString.ANDROID_API, pHelper.getString(ResponseString.ANDROID_API, ResponseString.BLANK));
                mapData.put(ResponseString.ANDROID_API_NAME, pHelper.getString(ResponseString.ANDROID_API_NAME, ResponseString.BLANK));
                mapData.put(ResponseString.APP_VERSION, mCommonUtils.VersionName);
                mapData.put(ResponseString.REG_MOBILE, mobile);
                mapData.put(ResponseString.OTP, one_time_pass);
                mapData.put(ResponseString.APP_TYPE, ResponseString.APP_CODE);
                mapData.put("fcm_token", pHelper.getString("fcm_token", ResponseString.BLANK));

                Call<OtpResponseData> mOtpResponseData = ApiClient.getClient().create(ApiInterface.class).verifyOtp(ResponseString.AUTHERIZATION, mapData);
                mOtpResponseData.enqueue(new Callback<OtpResponseData>() {
                    @Override
                    public void onResponse(Call<OtpResponseData> call, Response<OtpResponseData> response) {
                        progressDialog.dismiss();
                        // Retrofit gives a null body for non-2xx or empty replies, so the alert
                        // shows the HTTP status instead, for example "500 Internal Server Error".
                        if (response.body() == null) {
                            ShowDialog.showInternetAlert(Login.this, response.code() + " " + response.message());
                            return;
                        }
                        // Success needs both error == false and a body code of 200; any other
                        // combination shows the server's message.
                        if (response.body().getError().equals(false) && response.body().getCode().equals(200)) {
                            pinView.setLineColor(Color.GREEN);
                            // Saved before the class check and later replaced by the mobile of the
                            // first returned class, if there is one.
                            pHelper.setString(ResponseString.USER_MOBILE, mobile);
                            pHelper.setBoolean("is_voucher", response.body().getVoucher());
                            hideKeyboard(Login.this);

                            PreferenceHelper.setbookbillinglistBlank();
                            list_models = response.body().getData();
                            Gson gson = new Gson();

                            // The TypeToken keeps the element type ArrayList<ClassListData> for
                            // Gson; the JSON is saved under "classlist" even when the list is
                            // empty.
                            String json = gson.toJson(list_models, new TypeToken<ArrayList<ClassListData>>() {
                            }.getType());
                            pHelper.setString("classlist", json);
                            // With no classes the screen stays on the OTP step with a green line
                            // and no message, and the logged-in flag is not set.
                            if (list_models != null && list_models.size() >= 1) {
                                // Only the first class supplies the saved class name, mobile, user
                                // id and mcm code.
                                pHelper.setString("sclass", response.body().getData().get(0).getClass_name());
                                pHelper.setString(ResponseString.USER_MOBILE, response.body().getData().get(0).getMobile());
                                pHelper.setString(ResponseString.USER_ID, String.valueOf(response.body().getData().get(0).getUser_id()));
                                pHelper.setString(ResponseString.MCM_CODE, response.body().getData().get(0).getMcm_code());
                                // The logged-in flag checked in onCreate is set only with a class.
                                pHelper.setString("FALSE", "TRUE");
                                Intent mainIntent = new Intent(Login.this, MainActivity.class);
                                startActivity(mainIntent);
                                // finish removes Login from the back stack, so pressing back in
                                // MainActivity does not return here.
                                finish();

                            }

                        } else {
                            ShowDialog.showInternetAlert(Login.this, response.body().getMessage());

                        }
                    }

                    // Covers network errors and failures to parse the reply; the throwable's text
                    // is logged and shown to the user as is.
                    @Override
                    public void onFailure(Call<OtpResponseData> call, Throwable t) {
                        progressDialog.hide();

                        Log.i("tag", t.toString());
                        ShowDialog.showInternetAlert(Login.this, t.toString());


                    }

                });
            } catch (Exception e) {

            }

        } else if (v.getId() == R.id.signup) {

            startActivity(new Intent(Login.this, SignUpActivity.class));

        } else if (v.getId() == R.id.purchase) {
            Intent bookDetail = new Intent(this, WebViewActivity.class);
            bookDetail.putExtra("link", payment_url);
            startActivity(bookDetail);

        } else if (v.getId() == R.id.tvReSendOtp) {
            callLogin();
        }
    }

    /**
     * Validates the number with Utils.mobileValidator, checks connectivity and the weak reference,
     * then posts the number and device details to the login endpoint. The layout changes only on a
     * successful reply, so a failed attempt leaves the user on the number step.
     */
    private void callLogin() {
        String mobile = userPhone.getText().toString();
        if (!Utils.mobileValidator(mobile)) {
            Toast.makeText(this, "Please enter the details", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mAppConnectivityManager.isConnected()) {
            ShowDialog.showInternetAlert(Login.this , getResources().getString(R.string.error_internet));
            return;
        }
        if (AppWeakReferenceManager.mWeakReference.get() == null) {
            return;
        }
        try {
            ProgressDialog progressDialog = new ProgressDialog(Login.this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            HashMap<String, String> mapData = new HashMap<String, String>();

            mapData.put(ResponseString.ANDROID_API, pHelper.getString(ResponseString.ANDROID_API, ResponseString.BLANK));
            mapData.put(ResponseString.ANDROID_API_NAME, pHelper.getString(ResponseString.ANDROID_API_NAME, ResponseString.BLANK));
            mapData.put(ResponseString.APP_VERSION, mCommonUtils.VersionName);
            mapData.put(ResponseString.REG_MOBILE, mobile);
            mapData.put(ResponseString.APP_TYPE, ResponseString.APP_CODE);

            // ResponseString.AUTHERIZATION is passed as the first argument, the same as for
            // verifyOtp.
            Call<ResponseData> mResponseData = ApiClient.getClient().create(ApiInterface.class).login(ResponseString.AUTHERIZATION, mapData);
            mResponseData.enqueue(new Callback<ResponseData>() {
                @Override
                public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                    progressDialog.hide();
                    if (response.body() == null) {
                        ShowDialog.showInternetAlert(Login.this, response.code() + " " + response.message());
                        return;
                    }
                    // On success the number step and btnLetsGo are swapped for the OTP step and
                    // btnVerifyOtp; a resend from tvReSendOtp reaches here too and repeats the
                    // same view changes.
                    if (response.body().getError().equals(false) && response.body().getCode().equals(200)) {
                        first.setVisibility(View.GONE);
                        second.setVisibility(View.VISIBLE);
                        topText.setText("Verify your OTP");
                        btnLetsGo.setVisibility(View.GONE);
                        btnVerifyOtp.setVisibility(View.VISIBLE);
                        hideKeyboard(Login.this);
                        payment_url = response.body().getPayment_url();
                    } else {

                        ShowDialog.showInternetAlert(Login.this, response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResponseData> call, Throwable t) {
                    progressDialog.hide();

                    Log.i("tag", t.toString());
                    ShowDialog.showInternetAlert(Login.this, t.toString());
                }
            });

        } catch (Exception e) {

        }

    }

    /**
     * Hides the soft keyboard using the window token of the activity's content view; if that view
     * is missing nothing happens, and any exception is printed instead of thrown.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            View v = activity.findViewById(android.R.id.content);
            if (v != null) {
                InputMethodManager imm =
                        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
