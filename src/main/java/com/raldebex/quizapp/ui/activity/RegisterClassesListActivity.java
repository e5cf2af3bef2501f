/*
 * Fetches the user's registered classes with one asynchronous Retrofit request and shows them in a
 * vertical RecyclerView. onCreate sets up the views and calls loadItem. The request's callback
 * then either fills the list, shows the no-data layout, or shows an alert with the status or error
 * text. When there is no connection, an alert with a retry button leads to onRetry, which runs
 * loadItem again, so each retry repeats the whole request.
 */
package com.raldebex.quizapp.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.quizapp.R;
import com.raldebex.quizapp.helper.PreferenceHelper;
import com.raldebex.quizapp.interfaces.InternetRetryListener;
import com.raldebex.quizapp.manager.AppConnectivityManager;
import com.raldebex.quizapp.manager.AppWeakReferenceManager;
import com.raldebex.quizapp.model.ResponseString;
import com.raldebex.quizapp.model.profilemodels.ProfileData;
import com.raldebex.quizapp.model.profilemodels.ProfileModel;
import com.raldebex.quizapp.retrofit.ApiClient;
import com.raldebex.quizapp.retrofit.ApiInterface;
import com.raldebex.quizapp.ui.adapter.UserRegisterClassesAdapter;
import com.raldebex.quizapp.ui.dialog.ShowDialog;
import com.raldebex.quizapp.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's registered classes, loaded from the server for the stored mobile, or the "no
 * data" view when there are none. A row opens ProfileActivity.
 */
public class RegisterClassesListActivity extends AppCompatActivity implements View.OnClickListener,
        InternetRetryListener {
    RecyclerView mRecyclerView;
    private final static String userProfileUrl = "";
    private static List<ProfileData> profileDataList;
    private Toolbar toolbar2;
    private ProgressDialog progressDialog;
    private PreferenceHelper pHelper;
    private View notDataFound;
    UserRegisterClassesAdapter profile_adapter;
    private AppConnectivityManager mAppConnectivityManager;
    private AppWeakReferenceManager mAppWeakReferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new CommonUtils(this).screenCaptureFLAGSECURE();
        setContentView(R.layout.activity_register_classlist);
        mAppConnectivityManager = AppConnectivityManager.getInstance(this);
        mAppWeakReferenceManager = new AppWeakReferenceManager(this);
        pHelper = new PreferenceHelper(this);
        mRecyclerView = findViewById(R.id.recycler_view);
        toolbar2 = findViewById(R.id.toolbar2);

        notDataFound = findViewById(R.id.layout_no_data);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");

        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(true);
        // The field is static, so it would keep an earlier activity's list; it is replaced with an
        // empty one here.
        profileDataList = new ArrayList<>();
        loadItem();

    }

    /**
     * Sends one request per call; it is called from onCreate and onRetry.
     */
    public void loadItem() {
        // Offline, no request is made and the retry alert is shown instead.
        if (mAppConnectivityManager.isConnected()) {
            // If the weak reference has been cleared, loadItem returns without a request or any
            // message, and the progress dialog is never shown.
            if (mAppWeakReferenceManager.mWeakReference.get() != null) {
                try {
                    progressDialog.show();
                    HashMap<String, String> map = new HashMap<>();
                    // The request map holds the saved user mobile, or ResponseString.BLANK when
                    // none is saved, plus the fixed app code.
                    map.put(ResponseString.REG_MOBILE, pHelper.getString(ResponseString.USER_MOBILE, ResponseString.BLANK));
                    map.put(ResponseString.APP_TYPE, ResponseString.APP_CODE);
                    ApiInterface apiService =
                            ApiClient.getClient().create(ApiInterface.class);
                    // The authorization constant is sent with each call, alongside the map.
                    Call<ProfileModel> call = apiService.getRegClasses(ResponseString.AUTHERIZATION, map);
                    // enqueue runs the call off the main thread; Retrofit on Android delivers
                    // onResponse and onFailure on the main thread, so both can touch views.
                    call.enqueue(new Callback<ProfileModel>() {

                        @Override
                        public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                            // The dialog is dismissed first on every outcome, so it does not stay
                            // up.
                            progressDialog.dismiss();
                            // Retrofit leaves the body null for a non-2xx reply, so the alert
                            // shows the HTTP status instead, for example "404 Not Found".
                            if (response.body() == null) {
                                ShowDialog.showInternetAlert(RegisterClassesListActivity.this, response.code() + " " + response.message());
                                return;
                            }
                            // Error false with code 200 fills the list, or shows the "no data"
                            // view when it is empty; every other reply shows the server message.
                            if (!response.body().getError() && response.body().getCode() == 200) {
                                ProfileModel profileModel = response.body();
                                // A null or empty data list shows the no-data layout, and no
                                // adapter is set.
                                if (profileModel.getData() != null && profileModel.getData().size() > 0) {
                                    notDataFound.setVisibility(View.GONE);
                                    // The adapter receives the whole ProfileModel rather than
                                    // profileDataList.
                                    profile_adapter = new UserRegisterClassesAdapter(RegisterClassesListActivity.this, profileModel);
                                    mRecyclerView.setAdapter(profile_adapter);
                                } else {
                                    notDataFound.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ShowDialog.showInternetAlert(RegisterClassesListActivity.this, response.body().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ProfileModel> call, Throwable t) {
                            progressDialog.dismiss();
                            Log.i("tag", t.toString());
                            ShowDialog.showInternetAlert(RegisterClassesListActivity.this, t.toString());
                        }
                    });

                } catch (Exception e) {
                    progressDialog.dismiss();
                }

            }
        } else {
            // This activity is passed as the retry listener, so the alert's retry leads to
            // onRetry.
            ShowDialog.showInternetAlertWithRetry(this, getString(R.string.error_internet), this);
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRetry() {
        loadItem();
    }
}
