/*
 * Holds a profile response as decoded by Gson: a status code, an error flag and message, summary
 * profile fields, two counts, and a list of UserData records under the data key. It is Parcelable.
 * writeToParcel writes the final fields from code through inappPurchachedCount in declaration
 * order, and the protected constructor reads them back in that order through CREATOR. userData is
 * the only field that is not final, and its setter lets it be replaced after decoding.
 */
package com.raldebex.quizapp.model.profilemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ProfileResponse implements Parcelable {

    @SerializedName("code")
    private final int code;
    /**
     * The error flag travels through the Parcel as one byte: true writes 1 and false writes 0. The
     * reader turns any nonzero byte back into true, so 1 != 0 yields true again.
     */
    @SerializedName("error")
    private final boolean error;
    @SerializedName("message")
    private final String message;
    @SerializedName("name")
    private final String name;
    @SerializedName("mobile")
    private final String mobile;
    @SerializedName("profile_url")
    private final String profileUrl;
    @SerializedName("mcm_name")
    private final String mcmName;
    @SerializedName("user_grade")
    private final String userGrade;
    @SerializedName("user_section")
    private final String userSection;
    @SerializedName("device_id")
    private final String deviceId;
    @SerializedName("device_name")
    private final String deviceName;
    @SerializedName("device_version")
    private final String deviceVersion;
    @SerializedName("app_version")
    private final String appVersion;
    @SerializedName("latitude")
    private final String latitude;
    @SerializedName("longitude")
    private final String longitude;
    @SerializedName("app_type")
    private final String appType;
    @SerializedName("purchased_vouchers_count")
    private final int purchasedVouchersCount;
    /**
     * Decoding matches only the exact key inapp_purchached_count as spelled in the annotation. If
     * that key is absent, the count stays 0.
     */
    @SerializedName("inapp_purchached_count")
    private final int inappPurchachedCount;
    /**
     * Filled by Gson from the data array. It stays null when that key is absent, so callers must
     * check before iterating.
     */
    @SerializedName("data")
    private List<UserData> userData;

    /**
     * Reads the same sequence writeToParcel writes: one int, one byte, fourteen strings, then two
     * ints. Any change to order or type on one side must be mirrored on the other, or every later
     * value is misread.
     */
    protected ProfileResponse(Parcel in) {
        code = in.readInt();
        error = in.readByte() != 0;
        message = in.readString();
        name = in.readString();
        mobile = in.readString();
        profileUrl = in.readString();
        mcmName = in.readString();
        userGrade = in.readString();
        userSection = in.readString();
        deviceId = in.readString();
        deviceName = in.readString();
        deviceVersion = in.readString();
        appVersion = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        appType = in.readString();
        purchasedVouchersCount = in.readInt();
        inappPurchachedCount = in.readInt();
    }

    /**
     * The Android runtime looks this up by the name CREATOR to rebuild single instances and
     * arrays. newArray returns slots that are all null.
     */
    public static final Creator<ProfileResponse> CREATOR = new Creator<ProfileResponse>() {
        @Override
        public ProfileResponse createFromParcel(Parcel in) {
            return new ProfileResponse(in);
        }

        @Override
        public ProfileResponse[] newArray(int size) {
            return new ProfileResponse[size];
        }
    };

    public List<UserData> getUserData() {
        return userData;
    }

    public void setUserData(List<UserData> userData) {
        this.userData = userData;
    }

    public int getCode() {
        return code;
    }

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getMcmName() {
        return mcmName;
    }

    public String getUserGrade() {
        return userGrade;
    }

    public String getUserSection() {
        return userSection;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAppType() {
        return appType;
    }

    public int getPurchasedVouchersCount() {
        return purchasedVouchersCount;
    }

    public int getInappPurchachedCount() {
        return inappPurchachedCount;
    }

    /**
     * Returning 0 tells Android no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused. The code int goes first and the two counts go last, and the constructor
     * relies on exactly this layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeByte((byte) (error ? 1 : 0));
        dest.writeString(message);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(profileUrl);
        dest.writeString(mcmName);
        dest.writeString(userGrade);
        dest.writeString(userSection);
        dest.writeString(deviceId);
        dest.writeString(deviceName);
        dest.writeString(deviceVersion);
        dest.writeString(appVersion);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(appType);
        dest.writeInt(purchasedVouchersCount);
        dest.writeInt(inappPurchachedCount);
    }
}
