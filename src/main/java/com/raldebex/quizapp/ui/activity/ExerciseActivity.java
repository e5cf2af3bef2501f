/*
 * Loads the exercises of one day. onCreate reads day_id, sets up a two-column grid and calls
 * loadItem, which posts day_id and the app code to the exercises endpoint. The callback runs on
 * the main thread. When error is false and code is 200, it hands the whole TypeModel to a new
 * ExerciseAdapter; otherwise it shows the server message or the HTTP status in an alert. Without a
 * connection, an alert offers a retry that comes back through onRetry.
 */
package com.raldebex.quizapp.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.quizapp.R;
import com.raldebex.quizapp.helper.PreferenceHelper;
import com.raldebex.quizapp.interfaces.InternetRetryListener;
import com.raldebex.quizapp.manager.AppConnectivityManager;
import com.raldebex.quizapp.manager.AppWeakReferenceManager;
import com.raldebex.quizapp.model.ResponseString;
import com.raldebex.quizapp.model.exercise_models.TypeModel;
import com.raldebex.quizapp.retrofit.ApiClient;
import com.raldebex.quizapp.retrofit.ApiInterface;
import com.raldebex.quizapp.ui.adapter.ExerciseAdapter;
import com.raldebex.quizapp.ui.dialog.ShowDialog;
import com.raldebex.quizapp.util.CommonUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the exercises of the day passed in the "day_id" extra from the server and hands them to
 * ExerciseAdapter, which opens the question screen at once for an "mcq" first exercise; otherwise
 * each exercise's card opens its screen.
 */
public class ExerciseActivity extends AppCompatActivity implements InternetRetryListener {
    RecyclerView mRecyclerView;
    /**
     * Null until a successful reply, and replaced by a new adapter on each one.
     */
    ExerciseAdapter exerciseAdapter;
    /**
     * Created once and reused. It is shown before the request and dismissed in both callbacks and
     * in the catch block.
     */
    private ProgressDialog progressDialog;
    private PreferenceHelper pHelper;
    private AppConnectivityManager mAppConnectivityManager;
    /**
     * loadItem sends nothing once its mWeakReference no longer returns this activity.
     */
    private AppWeakReferenceManager mAppWeakReferenceManager;
    /**
     * Read once in onCreate and sent unchanged on every load, retries included.
     */
    String day_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new CommonUtils(this).screenCaptureFLAGSECURE();
        setContentView(R.layout.activity_exercise);
        mAppConnectivityManager =
                AppConnectivityManager.getInstance(this);
        mAppWeakReferenceManager = new
                AppWeakReferenceManager(this);
        // getStringExtra returns null when the launching intent has no "day_id" extra.
        day_id = getIntent().getStringExtra("day_id");
        pHelper = new PreferenceHelper(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // Two columns, the same grid as the dashboard.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setNestedScrollingEnabled(true);
        // The first load. Within this class, only onRetry calls loadItem again.
        loadItem();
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
                    // The literal key "day_id" is used here, the same name as the intent extra.
                    map.put("day_id", day_id);
                    map.put(ResponseString.APP_TYPE, ResponseString.APP_CODE);
                    Call<TypeModel> call;
                    // getClient returns the cached Retrofit unless BASE_URL has changed since it
                    // was built.
                    ApiInterface apiService =
                            ApiClient.getClient().create(ApiInterface.class);

                    // Sends the fixed Authorization header from ResponseString; the reply is
                    // parsed as TypeModel.
                    call = apiService.getExercises(ResponseString.AUTHERIZATION, map);
                    // ApiClient's executor posts both callbacks to the main looper, so they can
                    // update the list and show dialogs.
                    call.enqueue(new Callback<TypeModel>() {

                        @Override
                        public void onResponse(Call<TypeModel> call, Response<TypeModel> response) {
                            progressDialog.dismiss();
                            // Retrofit leaves the body null for a non-2xx status, so the alert
                            // shows the code and reason, for example "500 Internal Server Error".
                            if (response.body() == null) {
                                ShowDialog.showInternetAlert(ExerciseActivity.this, response.code() + " " + response.message());
                                return;
                            }
                            // Only an error flag equal to false together with code 200 builds the
                            // adapter. Every other reply shows the server message.
                            if (response.body().getError().equals(false)) {
                                if (response.body().getCode().equals(200)) {
                                    // The adapter gets the whole reply rather than just its
                                    // exercise list, together with this activity and pHelper.
                                    exerciseAdapter = new ExerciseAdapter(response.body(), ExerciseActivity.this, pHelper);
                                    mRecyclerView.setAdapter(exerciseAdapter);
                                } else {
                                    ShowDialog.showInternetAlert(ExerciseActivity.this, response.body().getMessage());
                                }

                            } else {
                                ShowDialog.showInternetAlert(ExerciseActivity.this, response.body().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<TypeModel> call, Throwable t) {
                            progressDialog.dismiss();
                            // Logged at info level under the tag "tag", then shown as the
                            // exception's class name and message.
                            Log.i("tag", t.toString());
                            ShowDialog.showInternetAlert(ExerciseActivity.this, t.toString());
                        }
                    });

                } catch (Exception e) {
                    // A throw while building or enqueuing the call only closes the dialog; no
                    // alert follows.
                    progressDialog.dismiss();
                }

            }
        } else {
            // This activity is both the alert's context and its retry listener, so a retry lands
            // in onRetry below.
            ShowDialog.showInternetAlertWithRetry(this, getString(R.string.error_internet), this);
            // Closes the loading dialog if it is still showing from an earlier call.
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
