/*
 * Shows the signed-in user's profile: name, voucher and in-app purchase counts, a two-tab pager of
 * details and subscriptions, and a round profile picture. onCreate wires the views and clicks,
 * then loadItem fetches the profile by stored mobile number and class, and setUpDataToView fills
 * the screen. The edit icon starts an image picker, whose result arrives in onActivityResult and
 * goes to uploadFileToServer, which swaps in the new picture URL. Both requests share the progress
 * dialog and the static userProfileUrl that the full-screen viewer reads.
 */
package com.raldebex.quizapp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.tabs.TabLayout;
import com.raldebex.quizapp.R;
import com.raldebex.quizapp.customView.CustomToast;
import com.raldebex.quizapp.helper.PreferenceHelper;
import com.raldebex.quizapp.interfaces.InternetRetryListener;
import com.raldebex.quizapp.manager.AppConnectivityManager;
import com.raldebex.quizapp.manager.AppWeakReferenceManager;
import com.raldebex.quizapp.model.DaysModel;
import com.raldebex.quizapp.model.ResponseString;
import com.raldebex.quizapp.model.profilemodels.ProfileResponse;
import com.raldebex.quizapp.retrofit.ApiClient;
import com.raldebex.quizapp.retrofit.ApiInterface;
import com.raldebex.quizapp.ui.adapter.ViewPagerFragmentAdapter;
import com.raldebex.quizapp.ui.dialog.ShowDialog;
import com.raldebex.quizapp.util.CommonUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener, InternetRetryListener {
    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";
    /**
     * These titles go to ViewPagerFragmentAdapter together with the profile data when the pager is
     * built.
     */
    private final String[] titles = new String[]{"User Details", "Subscriptions"};
    ImageView ivEditProfile, ivProfile;
    ImageButton ibLink, ibShare, ibAllApps;
    String profile_json;
    ViewPager view_pager;
    /**
     * The field is static, so it outlives this activity and is shared by every instance. It stays
     * empty until a profile load or an upload succeeds, and until then showImage receives an empty
     * URL.
     */
    private static String userProfileUrl = "";
    private PreferenceHelper pHelper;
    private ProgressDialog progressDialog;
    private AppConnectivityManager mAppConnectivityManager;
    private AppWeakReferenceManager mAppWeakReferenceManager;
    TextView tvName, t_voucher, t_purchase;
    TabLayout tabLayout;
    private ImageButton imageButton;
    SwipeRefreshLayout swipeContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new CommonUtils(this).screenCaptureFLAGSECURE();
        setContentView(R.layout.activity_profile);
        pHelper = new PreferenceHelper(this);
        mAppConnectivityManager =
                AppConnectivityManager.getInstance(this);
        mAppWeakReferenceManager = new
                AppWeakReferenceManager(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        tvName = findViewById(R.id.name);
        view_pager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tabLayout);
        ivEditProfile = findViewById(R.id.ivEditProfile);
        ivProfile = findViewById(R.id.ivProfile);
        imageButton = findViewById(R.id.imageButton);
        ibLink = findViewById(R.id.ibLink);
        ibShare = findViewById(R.id.ibShareApp);
        ibAllApps = findViewById(R.id.ibMoreApp);
        t_voucher = findViewById(R.id.t_voucher);
        t_purchase = findViewById(R.id.t_purchase);
        swipeContainer = findViewById(R.id.swipeContainer);
        // The spinner stays up for a fixed 3000 ms before the reload starts. The reload then shows
        // its own progress dialog.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeContainer.setRefreshing(true);
                Log.d("Swipe", "Refreshing Number");
                // A Handler created with no arguments uses the looper of the current thread, which
                // here is the main thread, so the delayed Runnable changes views on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeContainer.setRefreshing(false);
                        loadItem();
                    }
                }, 3000);
            }
        });
        swipeContainer.setColorSchemeResources(R.color.colorAccent,
                R.color.green,
                R.color.grey);
        initView();
        loadItem();
    }

    private void initView() {
        ivProfile.setOnClickListener(this);
        ivEditProfile.setOnClickListener(this);
        ibLink.setOnClickListener(this);
        ibAllApps.setOnClickListener(this);
        ibShare.setOnClickListener(this);
        imageButton.setOnClickListener(this);
    }

    /**
     * One handler serves all six views that initView registers and picks the action by view id. An
     * id with no case does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivEditProfile:
                // The image is cropped square, passed through compress(150) and capped at
                // 1080x1080. The picked file comes back through onActivityResult, not as a return
                // value.
                ImagePicker.Companion.with(this)
                        .cropSquare().compress(150)
                        .maxResultSize(1080, 1080)
                        .start();
                break;
            case R.id.ivProfile:
                showImage(this, userProfileUrl);
                break;
            case R.id.imageButton:
            finish();
                break;
            case R.id.ibLink:
                openBrowser(this);
                break;
            case R.id.ibMoreApp:
                allApps();
                break;
            case R.id.ibShareApp:
                shareApp();
                break;


        }
    }


    private void allApps() {
        String link;
        try {
            link = "https://play.google.com/store/apps/developer?id=Example+Publisher&hl=en_IN";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            link = "https://play.google.com/store/apps/developer?id=Example+Publisher&hl=en_IN";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        }
    }


    /**
     * Each call builds a new cancelable dialog on a black background. The cancel button and the
     * back key both dismiss it.
     */
    public void showImage(Activity activity,String full_image_url) {
        final Dialog dialogFullImage = new Dialog(activity, R.style.DialogTheme);
        dialogFullImage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFullImage.setCancelable(true);

        dialogFullImage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        dialogFullImage.setContentView(R.layout.custom_fullimage_dialog);

        ImageView image = dialogFullImage.findViewById(R.id.fullimage);
        ImageButton img_cancel = dialogFullImage.findViewById(R.id.imageButton3);
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFullImage.dismiss();
            }
        });
        // Glide keeps the decoded resource on disk and still uses the memory cache. ic_loader
        // shows until the image arrives.
        Glide.with(activity).load(full_image_url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false).placeholder(R.drawable.ic_loader).into(image);
        dialogFullImage.show();

    }

    /**
     * The profile drawable is shown while the image loads and if it fails, so a blank or broken
     * URL still shows a placeholder. circleCrop clips the result to a circle.
     */
    private void loadImageInCircularShape(Context context, String imagepath, ImageView imageView) {
        Glide.with(context).load(imagepath).placeholder(R.drawable.profile).
                error(R.drawable.profile).apply(new RequestOptions().circleCrop()).into(imageView);

    }

    private void shareApp() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The store link is built from getPackageName(), so it follows the application id this
            // build runs under.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
            // Any exception while starting the chooser is caught and ignored, so the tap does
            // nothing.
            startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch (Exception e) {
        }
    }

    public static void openBrowser(final Context context) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.publisher.example/"));
        // The chooser makes the system offer the choice of browser instead of opening the default
        // one directly.
        context.startActivity(Intent.createChooser(i, "Choose browser"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every RESULT_OK is treated as a picked image, whatever the requestCode. The picked File
        // goes straight to the upload.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            File imageFile = ImagePicker.Companion.getFile(data);
            String path = ImagePicker.Companion.getFilePath(data);
            uploadFileToServer(imageFile);
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(this, ImagePicker.Companion.getError(data), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    public void uploadFileToServer(File imageFile) {
        if (mAppConnectivityManager.isConnected()) {
            if (mAppWeakReferenceManager.mWeakReference.get() != null) {
                try {
                    progressDialog.show();
                    //creating request body for file
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
                    // The form field is named "image", and the file's own name is sent as the
                    // part's filename.
                    MultipartBody.Part image = MultipartBody.Part.createFormData("image", imageFile.getName(), requestFile);
                    RequestBody APP_TYPE = RequestBody.create(MediaType.parse("text/plain"), ResponseString.APP_CODE);
                    // Class and mobile number come from preferences. If a value is missing, BLANK
                    // is sent in its place.
                    RequestBody SERIES_CODE = RequestBody.create(MediaType.parse("text/plain"), pHelper.getString("sclass", ResponseString.BLANK));
                    RequestBody MOBILE_CODE = RequestBody.create(MediaType.parse("text/plain"), pHelper.getString(ResponseString.REG_MOBILE, ResponseString.BLANK));
                    ApiInterface apiService =
                            ApiClient.getClient().create(ApiInterface.class);
                    // The upload reply is parsed with the same DaysModel type the days list uses.
                    // Only its error flag, code, message and updated picture URL are read here.
                    Call<DaysModel> call = apiService.updateProfilePic(ResponseString.AUTHERIZATION, APP_TYPE, MOBILE_CODE, SERIES_CODE, image);
                    call.enqueue(new Callback<DaysModel>() {

                        @Override
                        public void onResponse(Call<DaysModel> call, Response<DaysModel> response) {
                            progressDialog.dismiss();
                            if (response.body() == null) {
                                ShowDialog.showInternetAlert(ProfileActivity.this, response.code() + " " + response.message());
                                return;
                            }
                            if (response.body().getError().equals(false)) {
                                if (response.body().getCode().equals(200)) {
                                    // Storing the new URL in the static field makes the
                                    // full-screen viewer show the uploaded picture as well.
                                    userProfileUrl = response.body().getUpdated_profile_picture();
                                    loadImageInCircularShape(ProfileActivity.this, userProfileUrl, ivProfile);
                                    new CustomToast().Show_Toast(ProfileActivity.this, response.body().getMessage());
                                } else {
                                    ShowDialog.showInternetAlert(ProfileActivity.this, response.body().getMessage());
                                }

                            } else {
                                ShowDialog.showInternetAlert(ProfileActivity.this, response.body().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<DaysModel> call, Throwable t) {
                            progressDialog.dismiss();
                            Log.i("tag", t.toString());
                            ShowDialog.showInternetAlert(ProfileActivity.this, t.toString());

                        }
                    });


                } catch (Exception e) {
                    progressDialog.dismiss();
                }

            }
        } else {
            ShowDialog.showInternetAlertWithRetry(this, getResources().getString(R.string.error_internet), null);
            progressDialog.dismiss();
        }
    }

    public void loadItem() {
        if (mAppConnectivityManager.isConnected()) {
            if (mAppWeakReferenceManager.mWeakReference.get() != null) {
                try {
                    progressDialog.show();
                    HashMap<String, String> map = new HashMap<>();
                    // The profile is looked up by the registered mobile number, the app code and
                    // the stored class.
                    map.put("mobile", pHelper.getString(ResponseString.REG_MOBILE, ResponseString.BLANK));
                    map.put(ResponseString.APP_TYPE, ResponseString.APP_CODE);
                    map.put(ResponseString.SERIES_GRADE, pHelper.getString("sclass", ResponseString.BLANK));
                    ApiInterface apiService =
                            ApiClient.getClient().create(ApiInterface.class);
                    Call<ProfileResponse> call = apiService.getRegSeries(ResponseString.AUTHERIZATION, map);
                    call.enqueue(new Callback<ProfileResponse>() {
                        @Override
                        public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                            progressDialog.dismiss();
                            if (response.body() == null) {
                                ShowDialog.showInternetAlert(ProfileActivity.this, response.code() + " " + response.message());
                                return;
                            }
                            // The screen is filled only when the error flag is false and the code
                            // is 200. Otherwise the server's message is shown and the current
                            // contents stay.
                            if (!response.body().isError()) {
                                if (response.body().getCode() == 200) {
                                    ProfileResponse profileResponse = response.body();
                                    setUpDataToView(profileResponse);
                                    userProfileUrl = profileResponse.getProfileUrl();
                                    loadImageInCircularShape(ProfileActivity.this, userProfileUrl, ivProfile);
                                } else {
                                    ShowDialog.showInternetAlert(ProfileActivity.this, response.body().getMessage());
                                }

                            } else {
                                ShowDialog.showInternetAlert(ProfileActivity.this, response.body().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ProfileResponse> call, Throwable t) {
                            progressDialog.dismiss();
                            Log.i("tag", t.toString());
                            ShowDialog.showInternetAlert(ProfileActivity.this, t.toString());

                        }
                    });
                } catch (Exception e) {
                    progressDialog.dismiss();
                }

            }
        } else {
            ShowDialog.showInternetAlertWithRetry(this, getResources().getString(R.string.error_internet), this);
            progressDialog.dismiss();
        }
    }

    /**
     * Each successful load builds a new pager adapter, so a swipe refresh rebuilds both tabs from
     * the latest response.
     */
    private void setUpDataToView(ProfileResponse profileResponse) {
        tvName.setText(CommonUtils.checkStringEmptyOrNull(profileResponse.getName()));
        // The counts are concatenated with a label on a second line: a count of 3 shows 3, a line
        // break, then Vouchers.
        t_voucher.setText(profileResponse.getPurchasedVouchersCount()+ "\nVouchers");
        t_purchase.setText(profileResponse.getInappPurchachedCount()+ "\nInApp Puchase");
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), profileResponse, titles);
        view_pager.setAdapter(adapter);
        // The argument true asks the pager to draw its pages in reverse order while this
        // transformer runs.
        view_pager.setPageTransformer(true, new HorizontalFlipTransformation());
        tabLayout.setupWithViewPager(view_pager);
    }

    @Override
    public void onRetry() {
        loadItem();
    }


    /**
     * Replaces the pager's sideways slide with an in-place flip around the vertical axis.
     */
    public class HorizontalFlipTransformation implements ViewPager.PageTransformer {

        @Override
        public void transformPage(@NonNull View view, float position) {
            // Shifting each page by minus its position times its width cancels the pager's own
            // scroll offset. Every page then stays at the same screen spot, and only rotation and
            // visibility tell the pages apart.
            view.setTranslationX(-position * view.getWidth());
            // A large camera distance softens the perspective stretch while a page is rotated.
            view.setCameraDistance(12000);
            // Only a page within half a width of the centre is visible. During a swipe, the
            // outgoing page hides and the incoming one appears at the halfway point.
            if (position < 0.5 && position > -0.5) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
            if (position < -1) {    // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 0) {    // [-1,0]
                view.setAlpha(1);

                // For the left page, position 0 gives 180 × 2 = 360 degrees, which faces the
                // viewer. Position -0.5 gives 270 degrees, edge-on, at the moment the pages swap.
                view.setRotationY(180 * (1 - Math.abs(position) + 1));

            } else if (position <= 1) {    // (0,1]
                view.setAlpha(1);

                // This mirrors the left case: position 0.5 gives -270 degrees and position 0 gives
                // -360, so the incoming page also ends facing the viewer.
                view.setRotationY(-180 * (1 - Math.abs(position) + 1));
            } else {    // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);

            }

        }
    }

}
