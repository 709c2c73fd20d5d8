/*
 * Base dialog fragment that creates a logger and reads the application's region flag in onCreate,
 * and gives subclasses helpers for toasts, null-safe strings, currency formatting and lenient
 * number parsing. log and isValidateRegion hold their values only after onCreate has run.
 */
package com.evterex.xem360.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.evterex.xem360.Application;
import com.evterex.xem360.utils.AppLog;

public class BaseDialogFragment extends DialogFragment {
    protected AppLog log;
    public static final String EMPTY_STRING = "";
    public static final int LENGTH_LONG = 1;
    public static final int LENGTH_SHORT = 0;
    public static final int ZERO_VALUE = 0;
    public boolean isValidateRegion;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log = AppLog.newInstance(this);
        isValidateRegion = Application.getInstance().isValidateRegion();
    }

    /**
     * These toasts use the fragment's context and do nothing once getContext returns null, for
     * example after the fragment is detached.
     */
    public void ToastLocal(int content, int length) {
        if (getContext() != null) {
            Toast.makeText(getContext(), content, length).show();
        }
    }

    public void ToastLocal(String content, int length) {
        if (getContext() != null) {
            Toast.makeText(getContext(), content, length).show();
        }
    }

    public void ToastLocal(String content) {
        if (getContext() != null) {
            Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * These toasts use the application context, so they show even when the fragment is detached.
     */
    public void ToastSystem(int content, int length) {
        Toast.makeText(Application.getInstance().getApplicationContext(), content,
                length).show();
    }

    public void ToastSystem(String content, int length) {
        Toast.makeText(Application.getInstance().getApplicationContext(), content,
                length).show();
    }

    public String StringToString(String value) {
        return value == null ? EMPTY_STRING : value;
    }

    /**
     * Text that is not a valid long is formatted as zero, so "abc" and null both produce
     * FORMAT_CURRENCY's form of 0.
     */
    public String formatCurrency(String value) {
        return Application.FORMAT_CURRENCY.format(convertStringToLong(value));
    }

    public String formatCurrency(long value) {
        return Application.FORMAT_CURRENCY.format(value);
    }
    public boolean isEmptyString(String value) {
        return value == null || value.equals(EMPTY_STRING);
    }

    /**
     * Any parse failure returns 0, whether the input is null, empty or out of range: "12a" gives
     * 0, and "9223372036854775808" gives 0 because it overflows long.
     */
    public long convertStringToLong(String value) {
        long valueToLong = 0;
        try {
            valueToLong = Long.parseLong(value);
        } catch (Exception e) {
        }
        return valueToLong;
    }

    /**
     * Follows the same rule within int range: "2147483648" gives 0.
     */
    public int convertStringToInteger(String value) {
        int valueToInteger = 0;
        try {
            valueToInteger = Integer.parseInt(value);
        } catch (Exception e) {
        }
        return valueToInteger;
    }

    public boolean isActivityAlive() {
        return !isNull(getActivity());
    }

    protected boolean isNull(Object o) {
        return o == null;
    }
}
