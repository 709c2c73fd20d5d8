/*
 * Base activity for the app's screens. onCreate sets up a fullscreen window with no title, reads
 * the app's version name and code from the package manager, and creates the logger and Gson
 * instance that subclasses use. The fragment helpers swap fragments into the v_content_home
 * container, can clear the back stack first, and either push the new fragment onto the back stack
 * or leave it off. isAttach turns true in onCreate and onResume and false in onDestroy, and
 * isDetach reports the opposite. onResume registers the activity with Application and sends any
 * screen other than the splash to SplashActivity while the country flag is still 0.
 */
package com.evterex.xem360.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evterex.xem360.Application;
import com.evterex.xem360.R;
import com.evterex.xem360.fragment.BaseFragment;
import com.evterex.xem360.utils.AppLog;

public class BaseActivity extends AppCompatActivity {
    //region VARIABLE

    protected AppLog log;

    public static final String EMPTY_STRING = "";
    public static final int ZERO_VALUE = 0;


    public PackageInfo pInfo;
    public String versionName;
    public int versionCode;

    /**
     * These match the values of Toast.LENGTH_SHORT and Toast.LENGTH_LONG and are passed as the
     * duration argument of the ToastLocal overloads.
     */
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    /**
     * Set true in onCreate and onResume and false in onDestroy; other code reads it through
     * isDetach.
     */
    public Boolean isAttach;
    /**
     * Read once when the activity is constructed, then read again at the end of onCreate, so any
     * change made in between is picked up.
     */
    public boolean isValidateRegion = Application.getInstance().isValidateRegion();

    protected Gson gson;
    //endregion

    //region OVERRIDE
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is added, so it comes before
        // super.onCreate and before any setContentView in subclasses.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // If the package lookup fails, pInfo stays null and versionName and versionCode keep their
        // defaults of null and 0. SplashActivity compares versionCode against the remote version.
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        isAttach = true;
        log = AppLog.newInstance(this);
        gson = new Gson();
        super.onCreate(savedInstanceState);

        isValidateRegion = Application.getInstance().isValidateRegion();
    }

    /**
     * Replaces the content fragment and records the transaction on the back stack under the
     * fragment's class name, so Back returns to the previous fragment. The last two animation
     * arguments are the pop-enter and pop-exit animations played on that return.
     */
    public void addFragment(Fragment fragment, boolean isClearHistory) {
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        if (isClearHistory) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, so the new
            // fragment becomes the root.
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.setCustomAnimations(R.anim.animation_move_in_from_left_fragment, R.anim.animation_move_out_to_left_fragment, R.anim.animation_move_in_from_right, R.anim.animation_move_out_to_right);
        ft.replace(R.id.v_content_home, fragment);
        ft.addToBackStack(backStateName);
        ft.commit();

    }

    /**
     * Does the same replacement as addFragment, but the transaction is not added to the back
     * stack, so Back does not bring back the replaced fragment.
     */
    public void addFragmentNonBackStack(Fragment fragment, boolean isClearHistory) {
        FragmentManager manager = getSupportFragmentManager();
        if (isClearHistory) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction ft = manager.beginTransaction();

        ft.setCustomAnimations(R.anim.animation_move_in_from_right, R.anim.animation_move_out_to_right);
        ft.replace(R.id.v_content_home, fragment);
        ft.commit();

    }

    /**
     * Always clears the back stack, then replaces the fragment in the container the caller gives,
     * with no animation.
     */
    public void addFragmentNonBackStack(int layout, Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();

        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(layout, fragment);

        ft.commit();

    }

    public void addFragmentNonBackStack(Fragment fragment, boolean isClearHistory, Boolean isGoLeft) {
        FragmentManager manager = getSupportFragmentManager();
        if (isClearHistory) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction ft = manager.beginTransaction();
        // isGoLeft picks the direction of the slide animation.
        if (isGoLeft) {
            ft.setCustomAnimations(R.anim.animation_move_in_from_right, R.anim.animation_move_out_to_right);
        } else {
            ft.setCustomAnimations(R.anim.animation_move_in_from_left_fragment, R.anim.animation_move_out_to_left_fragment);
        }

        ft.replace(R.id.v_content_home, fragment);
        ft.commit();

    }

    /**
     * Returns the fragment now in v_content_home only if it is a BaseFragment. Any other fragment
     * type, or an empty container, gives null.
     */
    public BaseFragment getCurrentFragment() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.v_content_home);
        return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }

    /**
     * Uses the application context rather than the activity, and shows nothing when that context
     * is null.
     */
    public void ToastLocal(int text, int duration) {
        if (getApplicationContext() != null) {
            Toast toast = Toast.makeText(getApplicationContext(), text, duration);
            toast.show();
        }
    }

    public void ToastLocal(String text, int duration) {
        if (getApplicationContext() != null) {
            Toast toast = Toast.makeText(getApplicationContext(), text, duration);
            toast.show();
        }
    }

    /**
     * Short-duration convenience overloads that call the two-argument versions.
     */
    public void ToastLocal(String text) {
        if (getApplicationContext() != null)
            ToastLocal(text, LENGTH_SHORT);
    }

    public void ToastLocal(int text) {
        if (getApplicationContext() != null)
            ToastLocal(text, LENGTH_SHORT);
    }

    /**
     * Unlike ToastLocal, this takes the context from the Application singleton and does no null
     * check.
     */
    public void ToastSystem(int textInt, int duration) {
        Toast toast = Toast.makeText(Application.getInstance().getApplicationContext(), textInt, duration);
        toast.show();
    }

    @Override
    protected void onDestroy() {
        isAttach = false;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        isAttach = true;
        super.onResume();
        Application.getInstance().setCurrentActivity(this);

        // A country flag of 0 means SplashActivity has not yet set it, so this screen is replaced
        // by SplashActivity. SplashActivity itself is excluded so that it does not relaunch
        // itself.
        if (Application.getInstance().getIsCountryValidate() == 0 && !(this instanceof SplashActivity)) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
        }
    }

    public Boolean isDetach() {
        return !isAttach;
    }

    /**
     * Maps null to an empty string and returns any other value unchanged.
     */
    public String StringToString(String value) {
        return (value == null) ? "" : value;
    }

    /**
     * Input that cannot be parsed, or null, formats as 0 because convertStringToLong returns 0 on
     * failure. For example, "12abc" formats the same as "0".
     */
    public String formatCurrency(String string) {
        return Application.FORMAT_CURRENCY.format(convertStringToLong(string));
    }

    public String formatCurrency(long number) {
        return Application.FORMAT_CURRENCY.format(number);
    }

    public boolean isEmptyString(String string) {
        return string == null || string.equals("");
    }

    /**
     * Any exception is swallowed and 0 is returned, including the NumberFormatException for null,
     * empty or out-of-range input, so a real 0 and a failure look the same. For example,
     * "9223372036854775808" returns 0.
     */
    public long convertStringToLong(String value) {
        long result = 0;
        try {
            result = Long.parseLong(value);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Follows the same rule as convertStringToLong but with the int range: "2147483648" overflows
     * and gives 0.
     */
    public int convertStringToInteger(String value) {
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (Exception e) {
        }
        return result;
    }

    protected boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Unlike isEmptyString, this needs a non-null string, because it calls equals on it.
     */
    protected boolean isEmpty(String string) {
        return string.equals("");
    }

    protected boolean isEmpty(EditText editText) {
        // Trims the text first, so input made only of spaces counts as empty.
        return isEmpty(editText.getText().toString().trim());
    }
}
