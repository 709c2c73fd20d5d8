// Replacement for Firebase Remote Config: fetch reads a JSON object of key/values from the URL in
// the system property "xem360.config" (http: or file:) on a background thread.
package com.google.firebase.remoteconfig;

import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String CONFIG_URL_PROPERTY = "xem360.config";

    private static FirebaseApp instanceApp;
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, JsonElement> activeValues = new HashMap<>();
    // Fetched but not yet activated; null when there is nothing new.
    private volatile Map<String, JsonElement> fetchedValues;
    // elapsedRealtime of the last successful read; -1 before any.
    private volatile long lastFetchTime = -1;

    private FirebaseRemoteConfig() {
    }

    /**
     * One instance per default app, so a new FirebaseApp.initializeApp starts with no values.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instanceApp != app) {
            instanceApp = app;
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        configSettings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(configSettings);
    }

    /**
     * Succeeds at once while the last read is younger than cacheExpirationSeconds. Fails when the
     * property is unset or the source can't be read.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        final long now = SystemClock.elapsedRealtime();
        if (lastFetchTime >= 0 && now - lastFetchTime < cacheExpirationSeconds * 1000) {
            source.setResult(null);
            return source.getTask();
        }
        final String url = System.getProperty(CONFIG_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            source.setException(new IllegalStateException(CONFIG_URL_PROPERTY + " is not set"));
            return source.getTask();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    JsonObject object;
                    try {
                        object = new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
                    } finally {
                        in.close();
                    }
                    Map<String, JsonElement> values = new HashMap<>();
                    for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                        values.put(entry.getKey(), entry.getValue());
                    }
                    fetchedValues = values;
                    lastFetchTime = now;
                    source.setResult(null);
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        }).start();
        return source.getTask();
    }

    /**
     * @return true if there were fetched values to activate.
     */
    public boolean activateFetched() {
        Map<String, JsonElement> values = fetchedValues;
        if (values == null) {
            return false;
        }
        activeValues = values;
        fetchedValues = null;
        return true;
    }

    public boolean getBoolean(String key) {
        return "true".equalsIgnoreCase(getString(key));
    }

    /**
     * A JSON array or object comes back as its JSON text, a primitive as its string.
     */
    public String getString(String key) {
        JsonElement value = activeValues.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
