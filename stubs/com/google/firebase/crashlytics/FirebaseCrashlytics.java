// Stand-in for Firebase Crashlytics: writes recorded exceptions with their custom keys to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike Crashlytics, recordException only logs and uploads nothing, and setCustomKey accepts only
 * int or string values.
 */
public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new LinkedHashMap<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, int value) {
        customKeys.put(key, Integer.toString(value));
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void recordException(Throwable throwable) {
        Log.e("Crashlytics", "Non-fatal " + customKeys, throwable);
    }
}
