/*
 * Holds one user record from the data list of a profile response, as decoded by Gson from the
 * snake_case keys in the annotations. All 22 fields are final and are set only through the
 * constructor or by Gson. Each has a getter but no setter, so a record does not change after it is
 * created. Unlike ProfileData, it is not Parcelable and has no email or mcm_code field.
 */
package com.raldebex.quizapp.model.profilemodels;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class UserData {

    /**
     * id, userId and bookId are primitive ints, so a key absent from the JSON leaves 0, which
     * cannot be told apart from a real 0.
     */
    @SerializedName("id")
    private final int id;
    @SerializedName("app_type")
    private final String appType;
    @SerializedName("mobile")
    private final String mobile;
    @SerializedName("user_id")
    private final int userId;
    @SerializedName("name")
    private final String name;
    @SerializedName("grade")
    private final String grade;
    @SerializedName("sections")
    private final String sections;
    @SerializedName("roll_no")
    private final String rollNo;
    @SerializedName("profile_url")
    private final String profileUrl;
    @SerializedName("book_id")
    private final int bookId;
    @SerializedName("item_code")
    private final String itemCode;
    @SerializedName("series_name")
    private final String seriesName;
    @SerializedName("voucher")
    private final String voucher;
    /**
     * voucherValidity, createdAt and updatedAt are kept as raw strings. No date parsing happens
     * here, so whatever format the JSON sends is stored unchanged.
     */
    @SerializedName("voucher_validity")
    private final String voucherValidity;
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
    @SerializedName("created_at")
    private final String createdAt;
    @SerializedName("updated_at")
    private final String updatedAt;

    /**
     * Takes all 22 values by position, in an order that differs from ProfileData's field order (id
     * first, then appType and mobile), so callers must follow this parameter list. Many
     * neighbouring parameters are Strings, so swapping two of them still compiles. No argument is
     * checked, and nulls are stored as given.
     */
    public UserData(int id, String appType, String mobile, int userId, String name, String grade, String sections,
            String rollNo, String profileUrl, int bookId, String itemCode, String seriesName, String voucher,
            String voucherValidity, String deviceId, String deviceName, String deviceVersion, String appVersion,
            String latitude, String longitude, String createdAt, String updatedAt) {
        this.id = id;
        this.appType = appType;
        this.mobile = mobile;
        this.userId = userId;
        this.name = name;
        this.grade = grade;
        this.sections = sections;
        this.rollNo = rollNo;
        this.profileUrl = profileUrl;
        this.bookId = bookId;
        this.itemCode = itemCode;
        this.seriesName = seriesName;
        this.voucher = voucher;
        this.voucherValidity = voucherValidity;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceVersion = deviceVersion;
        this.appVersion = appVersion;
        this.latitude = latitude;
        this.longitude = longitude;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public int getId() {
        return id;
    }

    public String getAppType() {
        return appType;
    }

    public String getMobile() {
        return mobile;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getGrade() {
        return grade;
    }

    public String getSections() {
        return sections;
    }

    public String getRollNo() {
        return rollNo;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public int getBookId() {
        return bookId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getVoucher() {
        return voucher;
    }

    public String getVoucherValidity() {
        return voucherValidity;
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

    /**
     * Returns the created_at string as decoded. It is null if that key was absent or a null was
     * passed to the constructor.
     */
    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
