/*
 * Shared static codes for requests, lists and states. Several share a value, such as ONE,
 * STATE_LIST and RUNNING (all 1) or THREE and MCM_LIST (both 3), so a value alone cannot tell them
 * apart.
 */
package com.raldebex.quizapp.model;

public class ResponseCode {
    /**
     * Fields without final can be reassigned at runtime, and the new value is then seen by every
     * reader.
     */
    public static int API_LIST = 0;
    public static int REGISTRATION = 6;
    public static int BOOKS_LIST = 5;
    public static int THREE = 3;
    public static int TWO = 2;
    public static int ONE = 1;
    public static long SPLASH_MILLIS = 1000;
    public static int STATE_LIST = 1;
    public static int CITY_LIST = 2;
    public static int CLASS_LIST = 4;
    public static int MCM_LIST = 3;
    public static int ZERO = 0;
    public static int APP_TYPE_ONLINE = 1;
    public static int APP_TYPE_DEMO = 0;
    public static int PERMISSION_REQUEST_CODE = 100;
    public static int REGISTRATION_LIST = 8;
    public static int HELP_CONTENTS = 9;
    public static int PAUSED = 2;
    public static int RUNNING = 1;
    public static int INSTALL_BOOK_STATUS = 7;
    public static int COMPLETED = 4;
    public static long INTERVAL = 1000;
    public static int NOTIFICATION_ID = 0;
    public static int NOTIFICATION_ID_BIG_IMAGE = 0;
    public static int IMAGE_CODE = 1;
    public static int UNKNOWN = 0;
    public final static boolean LOG_DEBUG_ENABLED = false;
    /**
     * Mutable shared flag that starts false; any code may set it, and every reader sees the
     * change.
     */
    public static boolean API_RESPONSE_SUCCESSES = false;
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
}
