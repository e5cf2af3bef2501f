/*
 * Shows a four-column grid of day entries for one quiz, fetched from the server. onCreate reads
 * the quiz id from the launching intent and sets up the list, then calls loadItem. loadItem posts
 * the id with the app code and, on a good reply, builds a new DaysAdapter from the returned data.
 * With no connection it shows a retry dialog that has this activity as its listener, and onRetry
 * runs loadItem again.
 */
package com.raldebex.quizapp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.quizapp.R;
import com.raldebex.quizapp.helper.PreferenceHelper;
import com.raldebex.quizapp.interfaces.InternetRetryListener;
import com.raldebex.quizapp.manager.AppConnectivityManager;
import com.raldebex.quizapp.manager.AppWeakReferenceManager;
import com.raldebex.quizapp.model.DaysData;
import com.raldebex.quizapp.model.DaysModel;
import com.raldebex.quizapp.model.ResponseString;
import com.raldebex.quizapp.retrofit.ApiClient;
import com.raldebex.quizapp.retrofit.ApiInterface;
import com.raldebex.quizapp.ui.adapter.DaysAdapter;
import com.raldebex.quizapp.ui.dialog.ShowDialog;
import com.raldebex.quizapp.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DaysActivity extends AppCompatActivity implements InternetRetryListener {
    RecyclerView mRecyclerView;
    DaysAdapter daysAdapter;
    private ProgressDialog progressDialog;
    private PreferenceHelper pHelper;
    private AppConnectivityManager mAppConnectivityManager;
    private AppWeakReferenceManager mAppWeakReferenceManager;
    Intent intent;
    private CommonUtils commonUtils;
    String quiz_id;
    List<DaysData> daysLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new CommonUtils(this).screenCaptureFLAGSECURE();
        setContentView(R.layout.days_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mAppConnectivityManager =
                AppConnectivityManager.getInstance(this);
        mAppWeakReferenceManager = new
                AppWeakReferenceManager(this);
        commonUtils = new CommonUtils(this);
        intent = getIntent();
        // If the "id" extra is missing, getStringExtra returns null and the equals call throws.
        // The empty catch absorbs that and leaves quiz_id null. An empty string also leaves it
        // null, and loadItem then puts that null into the request map.
        if (intent != null) {
            try {
                if (!intent.getStringExtra("id").equals("")) {
                    quiz_id = intent.getStringExtra("id");
                }
            } catch (Exception e) {

            }
        }

        pHelper = new PreferenceHelper(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        mRecyclerView =  findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // The grid has four columns. setHasFixedSize tells RecyclerView that adapter changes won't
        // change the size of the list itself.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setNestedScrollingEnabled(true);
        // The list starts empty so the field is non-null until the network reply replaces it.
        daysLists = new ArrayList<>();
      loadItem();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadItem() {
        if (mAppConnectivityManager.isConnected()) {
            // If the weak reference to this activity has been cleared, no request is made and no
            // dialog is shown.
            if (mAppWeakReferenceManager.mWeakReference.get() != null) {
                try {
                    // The dialog is dismissed on every later path: a reply, a failure, a thrown
                    // exception or no connection.
                    progressDialog.show();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("quiz_id", quiz_id);
                    map.put(ResponseString.APP_TYPE, ResponseString.APP_CODE);
                    Call<DaysModel> call;
                    ApiInterface apiService =
                            ApiClient.getClient().create(ApiInterface.class);

                    call = apiService.getDays(ResponseString.AUTHERIZATION, map);
                    call.enqueue(new Callback<DaysModel>() {


                        @Override
                        public void onResponse(Call<DaysModel> call, Response<DaysModel> response) {
                            progressDialog.dismiss();
                            // Retrofit leaves the body null for non-2xx replies. The HTTP status
                            // and message are shown instead, for example "404 Not Found".
                            if (response.body() == null) {
                                ShowDialog.showInternetAlert(DaysActivity.this, response.code() + " " + response.message());
                                return;
                            }
                            // The data is used only when the error flag is false and the code is
                            // 200. Otherwise the server's message is shown and the grid keeps its
                            // previous adapter.
                            if (response.body().getError().equals(false)) {
                                if (response.body().getCode().equals(200)) {
                                    daysLists = response.body().getData();
                                    // Each reply creates a fresh adapter rather than updating the
                                    // old one, so a retry fully replaces the grid contents.
                                    daysAdapter = new DaysAdapter(daysLists, DaysActivity.this, mAppConnectivityManager, commonUtils);
                                    mRecyclerView.setAdapter(daysAdapter);
                                } else {
                                    ShowDialog.showInternetAlert(DaysActivity.this, response.body().getMessage());
                                }

                            } else {
                                ShowDialog.showInternetAlert(DaysActivity.this, response.body().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<DaysModel> call, Throwable t) {
                            progressDialog.dismiss();
                            Log.i("tag", t.toString());
                            ShowDialog.showInternetAlert(DaysActivity.this, t.toString());

                        }
                    });


                } catch (Exception e) {
                    progressDialog.dismiss();
                }

            }
        } else {
            // Passing this as the retry listener lets the dialog call onRetry, which enters
            // loadItem again.
            ShowDialog.showInternetAlertWithRetry(this, getResources().getString(R.string.error_internet), this);
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRetry() {
        loadItem();
    }
}
