/*
 * Runs the dashboard. onCreate wires the search field, the classes button and a two-column grid,
 * then calls loadItem once. loadItem posts the stored user id, the stored class and the app code
 * to the series endpoint. The reply callback runs on the main thread through ApiClient and builds
 * a DashboardAdapter over a copy of the returned list. The search watcher filters through that
 * adapter, so typing before the reply arrives has no effect. Failed or rejected replies show an
 * alert, and a missing connection shows an alert with a retry that re-enters loadItem through
 * onRetry.
 */
package com.raldebex.quizapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.quizapp.helper.PreferenceHelper;
import com.raldebex.quizapp.interfaces.InternetRetryListener;
import com.raldebex.quizapp.manager.AppConnectivityManager;
import com.raldebex.quizapp.manager.AppWeakReferenceManager;
import com.raldebex.quizapp.model.Data;
import com.raldebex.quizapp.model.ResponseData;
import com.raldebex.quizapp.model.ResponseString;
import com.raldebex.quizapp.retrofit.ApiClient;
import com.raldebex.quizapp.retrofit.ApiInterface;
import com.raldebex.quizapp.ui.activity.RegisterClassesListActivity;
import com.raldebex.quizapp.ui.adapter.DashboardAdapter;
import com.raldebex.quizapp.ui.dialog.ShowDialog;
import com.raldebex.quizapp.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dashboard. Shows the logged-in user's quiz series from the server in a two-column grid, filtered
 * by the search field, and opens the registered classes from its button.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, InternetRetryListener {
    RecyclerView mRecyclerView;
    /**
     * Null until the first successful series reply, and replaced by a new adapter on every later
     * one.
     */
    DashboardAdapter dashboardAdapter;
    EditText etSearch;
    Button btnClasses;
    /**
     * Created once in onCreate and reused by every loadItem call. It is shown before the request
     * and dismissed in both callbacks and in the catch block.
     */
    private ProgressDialog progressDialog;
    private PreferenceHelper pHelper;
    private AppConnectivityManager mAppConnectivityManager;
    private AppWeakReferenceManager mAppWeakReferenceManager;
    /**
     * Starts empty and is replaced by a fresh ArrayList on each successful reply.
     */
    ArrayList<Data> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new CommonUtils(this).screenCaptureFLAGSECURE();
        setContentView(R.layout.activity_main);
        mAppConnectivityManager =
                AppConnectivityManager.getInstance(this);
        // loadItem reads its mWeakReference and sends nothing once get() returns null.
        mAppWeakReferenceManager = new
                AppWeakReferenceManager(this);
        pHelper = new PreferenceHelper(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        etSearch = findViewById(R.id.etSearch);
        btnClasses = findViewById(R.id.btnClasses);
        btnClasses.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // Two columns: DashboardAdapter sizes each card to just under half the screen width.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setNestedScrollingEnabled(true);
        dataList = new ArrayList<>();
        // Filtering runs on every keystroke; the before and after hooks are left empty.
        etSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // There is nothing to filter until the series have arrived.
                if (dashboardAdapter != null) {
                    dashboardAdapter.getFilter().filter(s);
                }
            }

            public void afterTextChanged(Editable edt) {

            }
        });
        // The first load. Within this class, only onRetry calls loadItem again.
        loadItem();
    }

    @Override
    public void onClick(View view) {
        // Any other view that reports a click here is ignored.
        if (view.getId() == R.id.btnClasses) {
            startActivity(new Intent(this, RegisterClassesListActivity.class));
        }
    }

    /**
     * Requests only while connected and while the weak reference still holds this activity.
     * Without a connection, a retry alert calls back into onRetry.
     */
    public void loadItem() {
        if (mAppConnectivityManager.isConnected()) {
            // When the reference is cleared, loadItem returns with no request, dialog or alert.
            if (mAppWeakReferenceManager.mWeakReference.get() != null) {
                try {
                    progressDialog.show();
                    HashMap<String, String> map = new HashMap<>();
                    // A missing preference is sent as BLANK instead of null.
                    map.put(ResponseString.USER_ID, pHelper.getString(ResponseString.USER_ID, ResponseString.BLANK));
                    // The class Login stored under "sclass" is sent as the grade.
                    map.put(ResponseString.SELECTED_GRADE, pHelper.getString(ResponseString.SELECTED_CLASS, ResponseString.BLANK));
                    map.put(ResponseString.APP_TYPE, ResponseString.APP_CODE);
                    Call<ResponseData> call;
                    // getClient returns the cached Retrofit unless BASE_URL has changed since it
                    // was built.
                    ApiInterface apiService =
                            ApiClient.getClient().create(ApiInterface.class);

                    call = apiService.getSeries(ResponseString.AUTHERIZATION, map);
                    // enqueue runs the request in the background. ApiClient's callback executor
                    // posts both callbacks to the main looper, so they can touch views and
                    // dialogs.
                    call.enqueue(new Callback<ResponseData>() {

                        @Override
                        public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                            progressDialog.dismiss();
                            // Retrofit leaves the body null for a non-2xx status, so the alert
                            // shows the code and reason, for example "404 Not Found".
                            if (response.body() == null) {
                                ShowDialog.showInternetAlert(MainActivity.this, response.code() + " " + response.message());
                                return;
                            }
                            // Only an error flag equal to false together with code 200 fills the
                            // grid. Every other reply shows the server message.
                            if (response.body().getError().equals(false)) {
                                if (response.body().getCode().equals(200)) {
                                    // An ArrayList, because DashboardAdapter's filter casts to one.
                                    dataList = new ArrayList<>(response.body().getData());
                                    // The adapter receives this list and pHelper. setAdapter
                                    // replaces any grid left from an earlier reply.
                                    dashboardAdapter = new DashboardAdapter(dataList, MainActivity.this, pHelper);
                                    mRecyclerView.setAdapter(dashboardAdapter);
                                } else {
                                    ShowDialog.showInternetAlert(MainActivity.this, response.body().getMessage());
                                }

                            } else {
                                ShowDialog.showInternetAlert(MainActivity.this, response.body().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseData> call, Throwable t) {
                            progressDialog.dismiss();
                            // Logged at info level under the tag "tag", then shown as the
                            // exception's text, which is its class name followed by its message.
                            Log.i("tag", t.toString());
                            ShowDialog.showInternetAlert(MainActivity.this, t.toString());
                        }
                    });

                } catch (Exception e) {
                    // A throw while building or enqueuing the call only closes the dialog; no
                    // alert is shown.
                    progressDialog.dismiss();
                }

            }
        } else {
            // This activity is both the alert's context and its retry listener, so retrying calls
            // onRetry here.
            ShowDialog.showInternetAlertWithRetry(this, getString(R.string.error_internet), this);
            progressDialog.dismiss();
        }
    }

    /**
     * Called from the alert shown by showInternetAlertWithRetry.
     */
    @Override
    public void onRetry() {
        loadItem();
    }
}
