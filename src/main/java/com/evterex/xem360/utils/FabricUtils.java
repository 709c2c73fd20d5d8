/*
 * Sends analytics events through the Answers library: login and sign-up results, plus custom
 * events tagged with the device's ANDROID_ID. Custom logging catches every exception, so it never
 * throws to the caller.
 */
package com.evterex.xem360.utils;

import android.content.Context;
import android.provider.Settings;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.SignUpEvent;

public class FabricUtils {
    /**
     * These strings are sent as event names as they stand, so changing them splits the event
     * history.
     */
    public static final String EVENT_MOVIE_OPEN = "Mở phim";
    public static final String EVENT_APP_OPEN = "Mở App";

    public static void logEventLogin(String type, boolean success) {
        Answers.getInstance().logLogin(new LoginEvent().putMethod(type).putSuccess(success));
    }

    public static void logSignUp(String type, boolean success) {
        Answers.getInstance().logSignUp(new SignUpEvent()
                .putMethod(type)
                .putSuccess(success));
    }


    public static void logEvent(Context context, String event) {
        // Uses a fixed attribute pair so simple events share one attribute name.
        logEvent(context, event, "Movie 360", "Android App");
    }

    public static void logEvent(Context context, String event, String attribute, String value) {
        // Stays "Unknown" if reading the id fails, for example when context is null.
        String android_id = "Unknown";
        try {
            try {
                android_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
            Answers.getInstance().logCustom(new CustomEvent(event)
                    .putCustomAttribute(attribute, value)
                    .putCustomAttribute("DeviceID", android_id));
        } catch (Exception ignored) {
        }
    }
}
