/*
 * Shared constants: status codes, default values, date patterns, and keys for preferences and
 * stored settings. Most strings are lookup keys, so changing one means stored or remote values
 * under the old key are no longer found.
 */
package com.evterex.xem360.utils;

public class Constant {
    /**
     * The two country codes only need to differ from each other and from other status values they
     * are compared with.
     */
    public static final int COUNTRY_VALIDATE = 1;
    public static final int COUNTRY_INVALIDATE = 2;
    public static final int ZERO_VALUE = 0;
    public static final int TIME_SEEK_DEFAULT = 10000;
    public static final String EMPTY_STRING = "";
    public static final String HAS_ADS = "hasAds";
    public static final String SPACE_CHARACTER = " ";
    /**
     * Pattern with a four-digit year and two-digit month and day joined by dashes. Uppercase MM is
     * the month, while lowercase mm would be minutes.
     */
    public static final String TIME_FORMAT_DEFAULT = "yyyy-MM-dd";
    /**
     * "HH" is the 0–23 hour field, so 14:05 prints as 14:05.
     */
    public static final String DATE_TIME_FORMAT_DEFAULT = "dd/MM/yyyy HH:mm:ss";
    public static final String COUNTRY_CODE = "country_code";
    public static final String APPS = "apps";
    public static final String VN = "VN";
    /**
     * Renaming this file name leaves previously saved preferences behind in the old file.
     */
    public static final String SHARED_PREFERENCES_FILE = "movie_shared_preferences";
    public static final String ACTIVE = "active";
    public static final String APP_INFO = "app_info";
    public static final String TIME_SEEK_THRESHOLD = "time_seek";
    public static final String VERSION = "version";
    public static final String VERSION_SERVER = "version_server";
    public static final String DEVELOPER = "developer";
    /**
     * Message text rather than a key, used where data arrives as null.
     */
    public static final String ON_NULL_DATA = "On Null Data";
    public static final String UPDATE_IMMEDIATE = "update_immediate";
    public static final String MESSAGE_DEACTIVE = "message_deactive";
    public static final String AUTO_PLAY = "auto_play";
    public static final String REVIEW = "review_trailer";
    public static final String RESET = "reset";
    public static final String ADS_ID = "ads_uid";
}
