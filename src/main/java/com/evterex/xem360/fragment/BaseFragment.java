/*
 * Supplies shared state and helpers to the app's fragments. onCreate caches the host activity, its
 * version name, a logger and the application's region flag. The class also provides null-safe
 * toasts, child fragment swapping and lenient string-to-number conversion. Subclasses read these
 * fields after onCreate, so they are null before it runs.
 */
package com.evterex.xem360.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.evterex.xem360.Application;
import com.evterex.xem360.R;
import com.evterex.xem360.activity.BaseActivity;
import com.evterex.xem360.utils.AppLog;

public class BaseFragment extends Fragment {
    public BaseActivity baseActivity;
    public BaseFragment baseFragment;
    protected AppLog log;
    public boolean isValidateRegion;
    /**
     * Same values as Toast.LENGTH_SHORT and Toast.LENGTH_LONG, so they can be passed straight to
     * the ToastLocal and ToastSystem overloads.
     */
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;
    public static final int ZERO_VALUE = 0;
    public static final String EMPTY_STRING = "";
    public String versionName;
    public BaseFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs a BaseActivity host; any other activity throws ClassCastException here.
        baseActivity = (BaseActivity) getActivity();
        versionName = baseActivity.versionName;
        baseFragment = this;
        log = AppLog.newInstance(this);
        isValidateRegion = Application.getInstance().isValidateRegion();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public boolean onBackPress() {
        return false;
    }

    protected boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Does nothing once the fragment has no context, such as after it is detached.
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
     * Uses the application context, so it still shows a toast after this fragment has detached.
     */
    public void ToastSystem(int content, int length) {
        Toast.makeText(Application.getInstance().getApplicationContext(), content, length).show();
    }

    public void addFragmentNonBackStack(BaseFragment fragment) {
        FragmentManager manager = getChildFragmentManager();
        // Clears the whole child back stack before replacing, so the new fragment cannot be backed
        // out of; this fragment's view must contain v_content_home.
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = manager.beginTransaction();
        ft.setCustomAnimations(R.anim.animation_fade_in_fragment, R.anim.animation_fade_out_fragment);
        ft.replace(R.id.v_content_home, fragment);
        ft.commit();
    }

    public String StringToString(String str) {
        if (str == null) {
            return EMPTY_STRING;
        }
        return str;
    }

    /**
     * Unparseable input is formatted as zero: "12a" parses to 0 and formats as 0.
     */
    public String formatCurrency(String value) {
        return Application.FORMAT_CURRENCY.format(convertStringToLong(value));
    }

    public String formatCurrency(long value) {
        return Application.FORMAT_CURRENCY.format(value);
    }

    public boolean isEmptyString(String s) {
        return s == null || s.equals(EMPTY_STRING);
    }

    /**
     * Returns 0 for null, empty, non-numeric or out-of-range input, so callers cannot tell a real
     * zero from a failure.
     */
    public long convertStringToLong(String value) {
        long result = 0;
        try {
            result = Long.parseLong(value);
        } catch (Exception ignore) {
        }
        return result;
    }

    public int convertStringToInteger(String value) {
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Response callbacks call this before touching views. It is false once the view is destroyed,
     * because the bound views are then unbound.
     */
    public boolean isActivityAlive() {
        return !isNull(getActivity()) && !isDetached() && !isNull(getView());
    }


}
