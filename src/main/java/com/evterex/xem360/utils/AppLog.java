/*
 * Wraps android.util.Log with a tag fixed when the instance is built. The tag comes from a given
 * string, from a class's fully qualified name, or from the simple runtime class name of an
 * activity, fragment or dialog. A subclass therefore logs under its own name. The two-argument
 * methods join the stored tag and a sub-tag with an underscore. For example, tag "Home" with
 * sub-tag "net" logs as "Home_net".
 */
package com.evterex.xem360.utils;

import android.util.Log;

import com.evterex.xem360.activity.BaseActivity;
import com.evterex.xem360.dialog.BaseDialogFragment;
import com.evterex.xem360.fragment.BaseFragment;

public class AppLog {

    public static AppLog newInstance(String TAG){
        return new AppLog(TAG);
    }

    public static AppLog newInstance(BaseActivity baseActivity){
        return new AppLog(baseActivity);
    }

    public static AppLog newInstance(BaseFragment fragment){
        return new AppLog(fragment);
    }

    public static AppLog newInstance(BaseDialogFragment baseDialogFragment){
        return new AppLog(baseDialogFragment);
    }

    public static AppLog newInstance(Class aClass){
        return new AppLog(aClass);
    }


    private String TAG;

    public AppLog(String TAG) {
        this.TAG = TAG;
    }

    public AppLog(BaseDialogFragment baseDialogFragment) {
        // getClass() gives the runtime subclass, and a null argument throws NullPointerException
        // here.
        this.TAG = baseDialogFragment.getClass().getSimpleName();
    }

    public AppLog(BaseActivity baseActivity) {
        this.TAG = baseActivity.getClass().getSimpleName();
    }

    public AppLog(BaseFragment fragment) {
        this.TAG = fragment.getClass().getSimpleName();
    }

    public AppLog(Class aClass) {
        // Unlike the other constructors, this uses getName, so the tag includes the package.
        this.TAG = aClass.getName();
    }

    public void d(final String content){
        Log.d(TAG, content);
    }

    public void e(final String content){
        Log.e(TAG, content);
    }

    public void i(final String content){
        Log.i(TAG, content);
    }

    public void w(final String content){
        Log.w(TAG, content);
    }

    /**
     * The parameter shadows the field, so this.TAG is the stored tag and TAG is the sub-tag.
     */
    public void w(String TAG, final String content){
        Log.w(this.TAG + "_" + TAG, content);
    }

    public void i(String TAG, final String content){
        Log.i(this.TAG +"_" + TAG, content);
    }

    public void e(String TAG, final String content){
        Log.e(this.TAG +"_" + TAG, content);
    }

    public void d(String TAG, final String content){
        Log.d(this.TAG + "_"+ TAG, content);
    }
}
