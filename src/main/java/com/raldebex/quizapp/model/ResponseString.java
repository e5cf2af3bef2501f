package com.raldebex.quizapp.model;

/**
 * Shared string constants: preference keys, request field names and fixed request values.
 */
public class ResponseString {
    public static final String BLANK = "";
    public static final String APP_TYPE = "app_type";
    public static final String APP_CODE = "quiz";
    public static final String AUTHERIZATION = "Bearer quizapp-android";
    public static final String ANDROID = "android";
    public static final String ANDROID_API = "android_api";
    public static final String ANDROID_API_NAME = "android_api_name";
    public static final String APP_VERSION = "app_version";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String MCM_CODE = "mcm_code";
    public static final String OTP = "otp";
    public static final String REGISTRATION_APP_ID = "1";
    public static final String REG_APP_ID = "app_id";
    public static final String REG_DEVICE_ID = "device_id";
    public static final String REG_DEVICE_NAME = "device_name";
    public static final String REG_DEVICE_TYPE = "device_type";
    public static final String REG_MOBILE = "mobile";
    public static final String REG_PACKAGE_NAME = "package_name";
    public static final String REG_SECTION_NAME = "section_name";
    public static final String REG_VOUCHER = "voucher";
    /**
     * The same key Login stores the class under ("sclass"), so readers of SELECTED_CLASS find it.
     */
    public static final String SELECTED_CLASS = "sclass";
    public static final String SELECTED_GRADE = "grade";
    public static final String SERIES_GRADE = "series_grade";
    public static final String SERIES_ID = "series_id";
    public static final String SERIES_NAME = "series_name";
    public static final String USER_ID = "user_id";
    /**
     * The same key as REG_MOBILE, so the mobile Login stores here is what REG_MOBILE readers get.
     */
    public static final String USER_MOBILE = "mobile";
}
