package com.raldebex.quizapp.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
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
import com.raldebex.quizapp.model.profilemodels.ProfileData;
import com.raldebex.quizapp.ui.adapter.UserRegisterClassesAdapter;
import com.raldebex.quizapp.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This sets up an empty vertical list of registered classes. In the code shown, nothing fills the
 * list or uses the connectivity, preference or retry members.
 */
public class RegisterClassesListActivity extends AppCompatActivity implements View.OnClickListener,
        InternetRetryListener {
    RecyclerView mRecyclerView;
    /**
     * This is empty and is not read anywhere in this class.
     */
    private final static String userProfileUrl = "";
    /**
     * Being static, this list is shared across instances, and each onCreate replaces it with a new
     * empty list.
     */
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

        // setHasFixedSize tells RecyclerView that item changes do not alter its own size, which
        // avoids full layout passes.
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(true);
        profileDataList = new ArrayList<>();

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRetry() {

    }
}
