/*
 * Application subclass that the framework creates once per process before any screen. onCreate
 * initialises Firebase, Realm and the shared-preferences helper, then publishes itself through a
 * static field, so other code reaches it with getInstance(). The splash flow stores its results
 * here through the setters, and screens later read them back. Every getter returns null (or 0 for
 * the country flag) until its setter has run, so screens that read this state depend on the splash
 * flow having finished first. It also wraps single Realm writes in their own transactions and
 * builds the ExoPlayer data source factories.
 */
package com.evterex.xem360;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.firebase.FirebaseApp;
import com.evterex.xem360.model.Category;
import com.evterex.xem360.model.Config;
import com.evterex.xem360.model.Home;
import com.evterex.xem360.request.model.MovieUpdate;
import com.evterex.xem360.sharedpreferences.SharedPreferencesUtils;
import com.evterex.xem360.utils.Constant;

import java.text.DecimalFormat;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

/**
 * Holds the app-wide state filled by the splash flow (country check, remote config, categories,
 * home page, new updates) and the Realm instance.
 */
public class Application extends android.app.Application {
    /**
     * One shared formatter with grouping and no fraction digits, using the default locale's
     * separator; for example 1234567 becomes 1,234,567 where the separator is a comma.
     */
    public static final DecimalFormat FORMAT_CURRENCY = new DecimalFormat("#,###");

    /**
     * Assigned at the start of onCreate, so getInstance() returns null only before the framework
     * has created the application.
     */
    private static Application instance;

    /**
     * 0 until the splash flow has checked the country, then Constant.COUNTRY_VALIDATE or
     * Constant.COUNTRY_INVALIDATE.
     */
    private int isCountryValidate;
    private Activity mCurrentActivity;
    private Config mAppConfig;
    private Realm realm;
    private List<Category> mCategories;
    private Home mHome;
    private List<MovieUpdate> mMovieUpdates;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
        Realm.init(this);
        // One default Realm is opened here on the main thread and kept for the process's life.
        // Realm instances are confined to the thread that opened them, so getRealm() and the two
        // write helpers below belong on the main thread.
        realm = Realm.getDefaultInstance();
        SharedPreferencesUtils.init(this);
    }

    public int getIsCountryValidate() {
        return isCountryValidate;
    }

    public void setIsCountryValidate(int isCountryValidate) {
        this.isCountryValidate = isCountryValidate;
    }

    /**
     * Any stored value other than Constant.COUNTRY_VALIDATE gives false, including
     * COUNTRY_INVALIDATE.
     */
    public boolean isValidateRegion() {
        return getIsCountryValidate() == Constant.COUNTRY_VALIDATE;
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    /**
     * Opens this app's page in the store app, or in the browser when no store app is installed.
     */
    public void startGooglePlay(Activity activity) {
        String appPackageName = getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public Config getAppConfig() {
        return mAppConfig;
    }

    public void setAppConfig(Config appConfig) {
        mAppConfig = appConfig;
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * Begins and commits its own transaction around the single write, so it can't be called while
     * a transaction is already open on this Realm. Realm's copyToRealmOrUpdate needs the object's
     * class to declare a primary key; an object with an existing key overwrites the stored one.
     */
    public void copyToRealmOrUpdate(RealmObject object) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(object);
        realm.commitTransaction();
    }

    /**
     * The results must come from this same Realm instance. Every object they match is deleted in
     * one transaction.
     */
    public void deleteAllObjectRealm(RealmResults results) {
        realm.beginTransaction();
        results.deleteAllFromRealm();
        realm.commitTransaction();
    }

    public List<Category> getmCategories() {
        return mCategories;
    }

    public void setmCategories(List<Category> mCategories) {
        this.mCategories = mCategories;
    }

    public Home getmHome() {
        return mHome;
    }

    public void setmHome(Home mHome) {
        this.mHome = mHome;
    }

    public List<MovieUpdate> getMovieUpdates() {
        return mMovieUpdates;
    }

    public void setMovieUpdates(List<MovieUpdate> movieUpdates) {
        mMovieUpdates = movieUpdates;
    }

    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // HTTP and HTTPS URIs go through the HTTP factory built below, while
        // DefaultDataSourceFactory also serves local file, asset and content URIs. Both are given
        // the same bandwidth meter, so its estimate counts the HTTP transfers.
        return new DefaultDataSourceFactory(this, bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter));
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // "Xem360" is sent as the User-Agent on every HTTP request that the player's data sources
        // make.
        return new DefaultHttpDataSourceFactory("Xem360", bandwidthMeter);
    }

    public boolean useExtensionRenderers() {
        return false;
    }
}
