/*
 * Declares the backend endpoints as Retrofit calls.
 * ApiClient.getClient().create(ApiInterface.class) turns it into the object that builds each
 * request. Each method posts to a path relative to BASE_URL and returns a Call for the caller to
 * enqueue, parsed by Gson into the named model. The form methods send their HashMap as url-encoded
 * fields, while updateProfilePic sends app_type, mobile and series_grade as separate parts beside
 * the file part.
 */
package com.raldebex.quizapp.retrofit;

import com.raldebex.quizapp.model.DaysModel;
import com.raldebex.quizapp.model.OtpResponseData;
import com.raldebex.quizapp.model.ResponseData;
import com.raldebex.quizapp.model.exercise_models.TypeModel;
import com.raldebex.quizapp.model.profilemodels.ProfileModel;
import com.raldebex.quizapp.model.profilemodels.ProfileResponse;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The backend's calls; each sends the Authorization header and posts its fields as a form.
 */
public interface ApiInterface {

    /**
     * Retrofit rejects null keys and null values in a FieldMap, so callers fill absent values with
     * BLANK.
     */
    @FormUrlEncoded
    @POST("login")
    Call<ResponseData> login(@Header("Authorization") String auth, @FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("verify_otp")
    Call<OtpResponseData> verifyOtp(@Header("Authorization") String auth, @FieldMap HashMap<String, String> map);

    /**
     * Shares ResponseData with login and voucher_verify; only this reply fills its data list.
     */
    @FormUrlEncoded
    @POST("series")
    Call<ResponseData> getSeries(@Header("Authorization") String auth, @FieldMap HashMap<String, String> map);

    /**
     * Parsed as DaysModel, the same model the picture upload reply uses.
     */
    @FormUrlEncoded
    @POST("days")
    Call<DaysModel> getDays(@Header("Authorization") String auth, @FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("exercises")
    Call<TypeModel> getExercises(@Header("Authorization") String auth, @FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("voucher_verify")
    Call<ResponseData> voucherVerify(@Header("Authorization") String auth, @FieldMap HashMap<String, String> map);

    /**
     * Posts to profile and is parsed as ProfileResponse.
     */
    @FormUrlEncoded
    @POST("profile")
    Call<ProfileResponse> getRegSeries(@Header("Authorization") String auth, @FieldMap HashMap<String, String> map);

    /**
     * Parsed as ProfileModel, which carries profile_url and the class list.
     */
    @FormUrlEncoded
    @POST("registered_classes")
    Call<ProfileModel> getRegClasses(@Header("Authorization") String auth, @FieldMap HashMap<String, String> map);

    /**
     * Multipart upload of the new profile picture as the part "image".
     */
    @Multipart
    @POST("update_profile_pic")
    Call<DaysModel> updateProfilePic(@Header("Authorization") String auth,
                                     @Part("app_type") RequestBody appType,
                                     @Part("mobile") RequestBody mobile,
                                     @Part("series_grade") RequestBody seriesGrade,
                                     @Part MultipartBody.Part image);
}
