/*
 * Lets the user enter a voucher code for a book, send it to the voucher-verify API, and return to
 * MainActivity when it succeeds. onCreate reads the book id, code and series name from the
 * launching intent, and each submit sends these values. Each submit also sends the typed code plus
 * device and preference values through Retrofit. The progress dialog is shown before the call is
 * queued, and each callback branch and the local catch dismiss it. The purchase link opens
 * WebViewActivity.
 */
package com.raldebex.quizapp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.raldebex.quizapp.MainActivity;
import com.raldebex.quizapp.R;
import com.raldebex.quizapp.helper.PreferenceHelper;
import com.raldebex.quizapp.manager.AppConnectivityManager;
import com.raldebex.quizapp.manager.AppWeakReferenceManager;
import com.raldebex.quizapp.model.ResponseData;
import com.raldebex.quizapp.model.ResponseString;
import com.raldebex.quizapp.retrofit.ApiClient;
import com.raldebex.quizapp.retrofit.ApiInterface;
import com.raldebex.quizapp.ui.dialog.ShowDialog;
import com.raldebex.quizapp.util.CommonUtils;
import com.raldebex.quizapp.util.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoucherVerify extends AppCompatActivity implements View.OnClickListener {

    private EditText mVoucherCode;
    private Button mBtnVoucher;
    private PreferenceHelper pHelper;
    private AppWeakReferenceManager mAppWeakReferenceManager;
    private AppConnectivityManager mAppConnectivityManager;
    private CommonUtils mCommonUtils;
    private ProgressDialog progressDialog;
    private TextView mPurchase;
    /**
     * Filled once from intent extras in onCreate; a missing extra leaves the field null, and that
     * null is then put into the request map.
     */
    String book_id, book_code, series_name;

    Intent in;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new CommonUtils(this).screenCaptureFLAGSECURE();
        setContentView(R.layout.activity_voucher_verify);
        mCommonUtils = new CommonUtils(this);
        mAppConnectivityManager = AppConnectivityManager.getInstance(this);
        mAppWeakReferenceManager = new AppWeakReferenceManager(this);
        pHelper = new PreferenceHelper(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");


        // Any exception while reading extras or setting the title is swallowed, so the view
        // binding below still runs and the screen still works.
        try {
            in = getIntent();
            if (in != null) {
                book_id = in.getStringExtra("book_id");
                book_code = in.getStringExtra("book_code");
                series_name = in.getStringExtra("series_name");
                Log.i("tag", book_id + " " + book_code + " " + series_name);
                // For example, series "Maths" with stored class "5" gives the title "Maths 5 —
                // Voucher verify"; with no stored class it reads "Maths 0 — Voucher verify".
                getSupportActionBar().setTitle(series_name + " " + pHelper.getString(ResponseString.SELECTED_CLASS, "0") + " — Voucher verify");
            }
        }catch (Exception e){

        }

        mVoucherCode = findViewById(R.id.etVoucher);
        mBtnVoucher = findViewById(R.id.btnVoucher);
        mPurchase = findViewById(R.id.tvPurchase);

        mBtnVoucher.setOnClickListener(this);
        mPurchase.setOnClickListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Pressing the toolbar up arrow finishes the screen, and the item is still passed to super
        // afterwards.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnVoucher) {
            // Only fully empty text is rejected; whitespace-only input passes and is sent as
            // typed, untrimmed.
            if (mVoucherCode.getText().toString().isEmpty()) {
                Toast.makeText(this, "Please enter voucher code", Toast.LENGTH_LONG).show();
            } else {
                if (mAppConnectivityManager.isConnected()) {
                    // If the weak reference's target has been cleared, the tap does nothing: no
                    // dialog and no request.
                    if (mAppWeakReferenceManager.mWeakReference.get() != null) {
                        // The dialog must be shown before enqueue because callbacks may arrive at
                        // any time after it; every exit path below dismisses it.
                        progressDialog.show();
                        try {
                            HashMap<String, String> params = new HashMap<>();
                            params.put(ResponseString.ANDROID_API, pHelper.getString(ResponseString.ANDROID_API, ResponseString.BLANK));
                            params.put(ResponseString.ANDROID_API_NAME, pHelper.getString(ResponseString.ANDROID_API_NAME, ResponseString.BLANK));
                            params.put(ResponseString.APP_VERSION, mCommonUtils.VersionName);
                            params.put(ResponseString.REG_DEVICE_ID, Utils.getAndroidId(getApplicationContext()));
                            params.put(ResponseString.REG_DEVICE_NAME, Utils.getDeviceName());
                            params.put(ResponseString.REG_APP_ID, ResponseString.REGISTRATION_APP_ID);
                            params.put(ResponseString.REG_PACKAGE_NAME, getPackageName());
                            params.put(ResponseString.REG_DEVICE_TYPE, ResponseString.ANDROID);
                            // Coordinates are sent as the fixed string "0.0" rather than read from
                            // a location source.
                            params.put(ResponseString.LATITUDE, "0.0");
                            params.put(ResponseString.LONGITUDE, "0.0");
                            // The grade is read from the preference key "sclass" (default "0"),
                            // while the title above uses SELECTED_CLASS.
                            params.put(ResponseString.SELECTED_GRADE, pHelper.getString("sclass","0"));
                            params.put(ResponseString.REG_SECTION_NAME, pHelper.getString(ResponseString.REG_SECTION_NAME, ""));
                            params.put(ResponseString.REG_MOBILE, pHelper.getString(ResponseString.USER_MOBILE, ResponseString.BLANK));
                            params.put(ResponseString.APP_TYPE, ResponseString.APP_CODE);
                            params.put("book_id", book_id);
                            params.put("book_code", book_code);
                            params.put("series_name", series_name);
                            params.put(ResponseString.REG_VOUCHER, mVoucherCode.getText().toString());

                            // The call is asynchronous; on Android, Retrofit delivers onResponse
                            // or onFailure on the main thread, so the UI updates inside them are
                            // allowed.
                            ApiClient.getClient().create(ApiInterface.class).voucherVerify(ResponseString.AUTHERIZATION, params).enqueue(new Callback<ResponseData>() {

                                @Override
                                public void onResponse(Call<ResponseData> call, final Response<ResponseData> response) {
                                    // Retrofit leaves the body null for non-2xx responses, so the
                                    // alert shows the HTTP status, e.g. "404 Not Found".
                                    if (response.body() == null) {
                                        progressDialog.dismiss();
                                        ShowDialog.showInternetAlert(VoucherVerify.this, response.code() + " " + response.message());
                                        return;
                                    }
                                    boolean isError = Boolean.valueOf(response.body().getError());
                                    // Success needs both a false error flag and a code equal to
                                    // 200; otherwise the server's message is shown and the user
                                    // stays on this screen.
                                    if (!isError) {
                                        int mResponseCode = Integer.valueOf(response.body().getCode());
                                        if (mResponseCode == 200) {
                                            progressDialog.dismiss();
                                            Toast.makeText(VoucherVerify.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                            Intent intent = new Intent(VoucherVerify.this,MainActivity.class);
                                            // CLEAR_TOP removes activities above an existing
                                            // MainActivity, and finish() below removes this
                                            // screen, so Back from MainActivity does not return
                                            // here.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            progressDialog.dismiss();
                                            ShowDialog.showInternetAlert(VoucherVerify.this, response.body().getMessage());
                                        }

                                    } else {
                                        progressDialog.dismiss();
                                        ShowDialog.showInternetAlert(VoucherVerify.this, response.body().getMessage());
                                    }

                                }

                                @Override
                                public void onFailure(Call<ResponseData> call, Throwable t) {
                                    // On transport failure the button is relabelled; tapping it
                                    // again repeats the same validation and request. The alert
                                    // shows the exception's class and message.
                                    mBtnVoucher.setText("Re-Try");
                                    progressDialog.dismiss();
                                    ShowDialog.showInternetAlert(VoucherVerify.this, t.toString());
                                }
                            });
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                } else {
                    progressDialog.dismiss();
                    ShowDialog.showInternetAlert(this, getResources().getString(R.string.error_internet));
                }
            }
        } else if (view.getId() == R.id.tvPurchase) {
            // This local intent shadows the field "in"; it passes the store link and the
            // "purchase" title as extras.
            Intent in = new Intent(this, WebViewActivity.class);
            in.putExtra("link","https://store.example");
            in.putExtra("title", "purchase");
            startActivity(in);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
