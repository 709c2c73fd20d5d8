/*
 * Startup screen that runs a chain of asynchronous steps, where each success callback starts the
 * next step and updates a status line. The steps are: get the country code (from shared
 * preferences or from getUserLocation), set Application's country flag, fetch and activate
 * Firebase Remote Config, load categories (from Realm or the server), load the home movies, load
 * the newly updated movies, then open MainActivity and finish. A failure in the location, config,
 * category or home step opens the same retry dialog, whose OK restarts from the country step,
 * while a failed new-update request still continues with null updates. The remote config can stop
 * the chain with a deactivation message or a forced-update dialog.
 */
package com.evterex.xem360.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.evterex.xem360.Application;
import com.evterex.xem360.R;
import com.evterex.xem360.dialog.MessageDialogPopupFragment;
import com.evterex.xem360.dialog.PopupMessageOKDialogFragment;
import com.evterex.xem360.dialog.callback.OnActionListener;
import com.evterex.xem360.model.App;
import com.evterex.xem360.model.Category;
import com.evterex.xem360.model.Config;
import com.evterex.xem360.model.Home;
import com.evterex.xem360.request.CategoryRequest;
import com.evterex.xem360.request.MovieRequest;
import com.evterex.xem360.request.callback.OnResponseListener;
import com.evterex.xem360.request.model.DataResponse;
import com.evterex.xem360.request.model.DataResponseList;
import com.evterex.xem360.request.model.Location;
import com.evterex.xem360.request.model.MovieUpdate;
import com.evterex.xem360.request.service.CategoryServices;
import com.evterex.xem360.request.service.MovieServices;
import com.evterex.xem360.sharedpreferences.SharedPreferencesUtils;
import com.evterex.xem360.utils.Constant;

import io.fabric.sdk.android.Fabric;
import io.realm.RealmResults;

import java.util.Arrays;
import java.util.List;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    private CategoryRequest mCategoryRequest;
    private MovieRequest mMovieRequest;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Set false in onCreate and never changed; it only switches the status texts to their
     * alternate debug wording.
     */
    private boolean isDebug;

    private String mCountryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.splash_activity);
        ButterKnife.bind(this);

        isDebug = false;

        // Created before startAppRequest because the location, home and new-update steps all use
        // it. mCategoryRequest is created only when Realm holds no categories.
        mMovieRequest = new MovieRequest(MovieServices.class);

        startAppRequest();
    }

    //region GET USER LOCATION
    private void startAppRequest() {
        updateStatus(isDebug ? "Lấy vị trí" : "Kiểm tra kết nối");
        mCountryCode = SharedPreferencesUtils.getInstance().getStringFromSharedPreferences(Constant.COUNTRY_CODE);
        // An empty stored value triggers the network lookup, and any other value skips it. The
        // location is therefore requested only until processCountryCode has saved a code.
        if (mCountryCode.equals("")) {
            mMovieRequest.getUserLocation(onUserLocationResponse);
        } else {
            processCountryCode(mCountryCode);
        }
    }

    private void updateStatus(String message) {
        tvStatus.setText(message);
    }

    private OnResponseListener<Location> onUserLocationResponse = new OnResponseListener<Location>() {
        @Override
        public void onSuccess(Location response) {
            // Passes the country code from the response to processCountryCode, which stores it for
            // later starts.
            processCountryCode(response.getCountryCode());
        }

        @Override
        public void onFail(String msg) {
            startAppFail();
        }
    };

    private void processCountryCode(String code) {
        // Because the code is saved first, a retry after a later failure skips the location
        // request.
        SharedPreferencesUtils.getInstance().saveDataString(Constant.COUNTRY_CODE, code);
        updateStatus(isDebug ? "Firebase Config: " + code : "Lấy thông tin cài đặt");
        // COUNTRY_VALIDATE marks VN and COUNTRY_INVALIDATE any other country. 0, the unset value,
        // makes BaseActivity.onResume send the user back here.
        Application.getInstance().setIsCountryValidate(code.equals(Constant.VN) ? Constant.COUNTRY_VALIDATE : Constant.COUNTRY_INVALIDATE);
        initFireBaseConfig();
    }

    /**
     * Shared failure path: shows a dialog whose OK and CANCEL buttons are handled by
     * onAppFailListener.
     */
    private void startAppFail() {
        MessageDialogPopupFragment.newInstance(getString(R.string.app_fail_message)).setOnActionListener(onAppFailListener).show(getSupportFragmentManager(), null);
    }

    private OnActionListener onAppFailListener = new OnActionListener() {
        @Override
        public void onAction(int code) {
            // OK retries the whole chain from the location step. CANCEL closes this screen.
            switch (code) {
                case MessageDialogPopupFragment.OK:
                    startAppRequest();
                    break;
                case MessageDialogPopupFragment.CANCEL:

                    finish();
                    break;
            }

        }
    };
    //endregion

    //region FIREBASE CONFIG
    private void initFireBaseConfig() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();

        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        long cacheExpiration = 21600; // 6 hour in seconds.

        // cacheExpiration drops to 0, forcing a fresh fetch, only when the config settings report
        // developer mode, which the settings built above turn off.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(onCompleteListener);
    }

    /**
     * On success the fetched values are activated and read; on failure the retry dialog opens.
     */
    private OnCompleteListener<Void> onCompleteListener = new OnCompleteListener<Void>() {
        @Override
        public void onComplete(@NonNull Task<Void> task) {
            if (task.isSuccessful()) {

                getAppConfigSuccess();
            } else {
                startAppFail();
                log.e("fail");
            }
        }
    };

    private void getAppConfigSuccess() {
        log.d("success");
        // activateFetched must run before the getters below, or they return the values that were
        // active before, or the defaults.
        mFirebaseRemoteConfig.activateFetched();

        boolean active = mFirebaseRemoteConfig.getBoolean(Constant.ACTIVE);
        boolean hasAds = mFirebaseRemoteConfig.getBoolean(Constant.HAS_ADS);
        String messageDeactive = mFirebaseRemoteConfig.getString(Constant.MESSAGE_DEACTIVE);
        int version = (int) mFirebaseRemoteConfig.getLong(Constant.VERSION);
        boolean updateImmediate = mFirebaseRemoteConfig.getBoolean(Constant.UPDATE_IMMEDIATE);
        String appInfo = mFirebaseRemoteConfig.getString(Constant.APP_INFO);
        String developer = mFirebaseRemoteConfig.getString(Constant.DEVELOPER);

        // APPS holds a JSON array of App objects parsed with Gson. Arrays.asList returns a
        // fixed-size list backed by that array.
        List<App> apps = Arrays.asList(gson.fromJson(mFirebaseRemoteConfig.getString(Constant.APPS), App[].class));

        String adsID = mFirebaseRemoteConfig.getString(Constant.ADS_ID);
        boolean hasReviewTrailer = mFirebaseRemoteConfig.getBoolean(Constant.REVIEW);
        long versionServer = mFirebaseRemoteConfig.getLong(Constant.VERSION_SERVER);
        // A server version higher than the one saved last time deletes the cached categories from
        // Realm, so initApp downloads them again. For example, with 3 saved and 4 remote, the
        // categories are deleted and 4 is saved; on the next start with remote 4, they are kept.
        if (versionServer > SharedPreferencesUtils.getInstance().getLongFromSharedPreferences(Constant.VERSION_SERVER)) {
            RealmResults<Category> rsCategories = Application.getInstance().getRealm().where(Category.class).findAll();
            Application.getInstance().deleteAllObjectRealm(rsCategories);
        }
        // Saved unconditionally, so a lower remote value also becomes the new baseline.
        SharedPreferencesUtils.getInstance().saveLong(Constant.VERSION_SERVER,versionServer);
        Config config = new Config(active, hasAds, messageDeactive, version, updateImmediate, appInfo, developer, apps, adsID,hasReviewTrailer);

        // review_trailer forces COUNTRY_INVALIDATE, as for a non-VN country, whatever country was
        // detected.
        Application.getInstance().setIsCountryValidate(hasReviewTrailer? Constant.COUNTRY_INVALIDATE : Application.getInstance().getIsCountryValidate());
        Application.getInstance().setAppConfig(config);

        // An inactive config shows MESSAGE_DEACTIVE with a single OK that closes the splash, and
        // the chain stops here.
        if (!config.isActive()) {
            PopupMessageOKDialogFragment.newInstance(mFirebaseRemoteConfig.getString(Constant.MESSAGE_DEACTIVE)).setOnActionListener(new OnActionListener() {
                @Override
                public void onAction(int code) {
                    finish();
                }
            }).show(getSupportFragmentManager(), null);
        } else {
            // The forced update is shown only when the remote version is higher than this build's
            // versionCode. For example, remote 12 against installed 11 blocks startup, while
            // remote 11 lets it continue. With updateImmediate false, an older build still
            // proceeds.
            if (config.isUpdateImmediate() && config.getVersion() > versionCode) {
                MessageDialogPopupFragment.newInstance("Bạn vui lòng cập nhật phiên bản mới! Nhấn OK để cập nhật.", false).setOnActionListener(onUpdateImmediateListener).show(getSupportFragmentManager(), null);
            } else {
                updateStatus(isDebug ? "Prepare API start App" : "Đang tải...");
                initApp();
            }
        }
    }

    private OnActionListener onUpdateImmediateListener = new OnActionListener() {
        @Override
        public void onAction(int code) {
            switch (code) {
                case MessageDialogPopupFragment.OK:
                    // OK opens the store page. CANCEL closes this screen.
                    Application.getInstance().startGooglePlay(SplashActivity.this);
                    break;
                case MessageDialogPopupFragment.CANCEL:
                    finish();
                    break;
            }
        }
    };
    //endregion

    //region INITIALIZE APP
    private void initApp() {
        updateStatus(isDebug ? "Lấy category home" : "Chuẩn bị kết nối máy chủ");
        // If categories are already in Realm, which they stay unless the server version rose, the
        // network request is skipped. Both paths lead to processCategoryLoaded.
        if (Application.getInstance().getRealm().where(Category.class).count() > 0) {
            processCategoryLoaded(Application.getInstance().getRealm().where(Category.class).findAll());
        } else {
            mCategoryRequest = new CategoryRequest(CategoryServices.class);
            mCategoryRequest.getCategories(new OnResponseListener<DataResponseList<Category>>() {
                @Override
                public void onSuccess(DataResponseList<Category> response) {
                    // Written to Realm before use, so the next start takes the cached branch.
                    updateCategoryToRealm(response.getR());
                    processCategoryLoaded(response.getR());
                }

                @Override
                public void onFail(String msg) {
                    startAppFail();
                }
            });
        }
    }

    /**
     * Stores the categories on Application, then moves on to the home request.
     */
    private void processCategoryLoaded(List<Category> categories) {
        Application.getInstance().setmCategories(categories);
        prepareHomePage();
    }

    private void updateCategoryToRealm(List<Category> categories) {
        for (Category c : categories) {
            Application.getInstance().copyToRealmOrUpdate(c);
        }
    }

    private void prepareHomePage() {
        updateStatus(isDebug ? "Lấy movie màn home" : "Kết nối thành công");
        mMovieRequest.getHomeMovies(new OnResponseListener<DataResponse<Home>>() {
            @Override
            public void onSuccess(DataResponse<Home> response) {
                Application.getInstance().setmHome(response.getR());
                getMovieNewUpdate();
            }

            @Override
            public void onFail(String msg) {
                startAppFail();
            }
        });
    }

    /**
     * Unlike the earlier steps, a failure here does not stop startup: the updates are set to null
     * and MainActivity still opens, so code that reads the movie updates gets null in that case.
     */
    private void getMovieNewUpdate() {
        updateStatus(isDebug ? "Lấy movie mới" : "Khởi tạo giao diện");
        mMovieRequest.getMovieNewUpdate(new OnResponseListener<List<MovieUpdate>>() {
            @Override
            public void onSuccess(List<MovieUpdate> response) {
                Application.getInstance().setMovieUpdates(response);
                startMainActivity();
            }

            @Override
            public void onFail(String msg) {
                Application.getInstance().setMovieUpdates(null);
                startMainActivity();
            }
        });
    }

    private void startMainActivity() {
        updateStatus(isDebug ? "Just fucking Go" : "Hoàn tất");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }
    //endregion


}
