/*
 * Shared keys and codes: Prefs keys for the stored member, token, tutorial flag and location;
 * request codes for activity results; and the terms pages.
 */
package com.evtevex.mediscount.utils;

public class Constants {
    // Prefs keys
    public static final String MEMBER_IDX = "member_idx";
    public static final String MEMBER_ID = "member_id";
    public static final String MEMBER_PW = "member_pw";
    public static final String MEMBER_NAME = "member_name";
    public static final String FCM_TOKEN = "fcm_token";
    public static final String TUTORIAL = "tutorial";
    public static final String CURRENT_LAT = "current_lat";
    public static final String CURRENT_LNG = "current_lng";

    // Request codes
    public static final int GPS_ON = 1001;
    /**
     * The request codes must differ from one another so that a screen can tell in onActivityResult
     * which launch came back.
     */
    public static final int CAPTURE_SINGLE = 1002;
    public static final int CAPTURE_MULTI = 1003;
    public static final int SHARE_RESULT = 1004;

    // The terms page that WebViewActivity shows
    public enum WEB_VIEW_MODE { TERMS1, TERMS2, TERMS3 }
}
