// Library part of SettingsBinding2, moved here unchanged from SettingsBinding2.java.
// logCachedSettings, getSettings, loadCachedSettings and the Context constructor (kind 6) are
// Firebase Crashlytics' cached-settings controller, which R8 merged into this layout binding. No
// app caller reaches them, and the packages they import (clock, dialog, fetch, settings, state,
// util) exist nowhere; app.support.AppComponentFactory is itself out of the build and has no
// createBackoffPolicy. So they can't compile; this file is kept out of the build
// (build-excludes.txt: **/*LibraryParts.java).
package app.databinding;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import clock.WallClock;
import dialog.AlertDialogBinding;
import fetch.FetchScheduler;
import fetch.SettingsRetriever;
import settings.SettingsData;
import settings.SettingsParams;
import state.DatePickerState;
import app.support.AppComponentFactory;
import util.ValueUtils;

/**
 * Holds the cached-settings state in generic Object slots whose names say nothing about their
 * contents; the constructor stores typed collaborators and each method casts its slot back, so a
 * slot holding another type fails with ClassCastException.
 */
final class SettingsBinding2LibraryParts {
  public Object root;
  public Object seekBar;
  public Object titleLabel;
  public Object seekBarSecondary;
  public Object subtitleLabel;
  public Object bodyLabel;
  public Object actionLabel;
  public Object settingsRef;
  public Object completionRef;
  public final int kind;

 /**
  * The JSON text is appended to the message before the debug-level check, so the string is built
  * even when nothing is logged.
  */
 public static void logCachedSettings(JSONObject cachedSettings,String message) {
        String message2 = ValueUtils.newBuilder(message).append(cachedSettings.toString()).toString();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message2,null);
        }
    }

 /**
  * Returns whatever the constructor stored in the reference, null included.
  */
 public SettingsData getSettings() {
        return (SettingsData) ((AtomicReference<?>) settingsRef).get();
    }

 /**
  * Returns the parsed cached settings or null; any Exception thrown while reading, parsing or
  * checking is logged and becomes null.
  */
 public SettingsData loadCachedSettings(int isCacheExpirationCheckEnabled) {
      SettingsData settings = null;
        try {
            // When sameValue(2, ...) holds, the cache is not read at all.
            boolean skipCache = ValueUtils.sameValue(2, isCacheExpirationCheckEnabled);
            if (skipCache) {
                return null;
            }


            // The subtitleLabel slot holds the AlertDialogBinding passed as
            // commandQueueLatencyMetrics; a null result falls through to the no-data debug log and
            // null.
            JSONObject cachedJson = ((AlertDialogBinding)
                    this.subtitleLabel).readCachedSettings();
            if (cachedJson != null) {

                settings = ((DatePickerState) this.titleLabel).parseSettings(cachedJson);
                logCachedSettings(cachedJson,"Loaded cached settings: ");
                // clock.getClass() only forces a NullPointerException if the clock slot is null;
                // the time itself comes from System.currentTimeMillis.
                WallClock clock = (WallClock)this.seekBarSecondary;
                clock.getClass();
                long currentTime = System.currentTimeMillis();
                boolean ignoreExpiration = ValueUtils.sameValue(3,isCacheExpirationCheckEnabled);
// Settings are returned when sameValue(3, ...) holds or the expiry is not before now; for example,
// expiresAtMillis 5000 at time 4000 or 5000 returns them, while at 5001 they count as expired and
// null is returned.
if (ignoreExpiration || settings.expiresAtMillis >= currentTime ) {
// This inner try only guards the verbose log; both of its paths return the same parsed settings.
try {
	if (Log.isLoggable("FirebaseCrashlytics", 2)) {
	    Log.v("FirebaseCrashlytics", "Returning cached settings.", null);
	}
return settings;

} catch (Exception e) {
Log.e("FirebaseCrashlytics", "Failed to get cached settings", e);
	return settings;

}

}
if (Log.isLoggable("FirebaseCrashlytics", 2)) {
    Log.v("FirebaseCrashlytics", "Cached settings have expired.", null);
}
return null;

}

if (Log.isLoggable("FirebaseCrashlytics", 3)) {
    Log.d("FirebaseCrashlytics", "No cached settings data found.", null);
}
return null;
            } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", e);
}
	        return null;


            }

    /**
     * Sets kind to 6, wraps a fresh TaskCompletionSource in completionRef, and stores the result
     * of AppComponentFactory.createBackoffPolicy(configSettings) in the reference getSettings
     * reads.
     */
    public SettingsBinding2LibraryParts(     @NonNull Context context   ,
                            @NonNull SettingsParams firebaseRemoteConfig, @NonNull WallClock
             configSettings,
@NonNull DatePickerState cachedSettingsJson,
@NonNull AlertDialogBinding commandQueueLatencyMetrics,
                            @NonNull SettingsRetriever retriever,
                            @NonNull FetchScheduler scheduler) {
        this.kind = 6;
        final AtomicReference<SettingsData> atomicReference = new AtomicReference<>();
        this.settingsRef = atomicReference;
        this.completionRef = new AtomicReference<>(new TaskCompletionSource<>());
        this.root = context;
        this.seekBar = firebaseRemoteConfig;
        this.seekBarSecondary = configSettings;
        this.titleLabel = cachedSettingsJson;
        this.subtitleLabel = commandQueueLatencyMetrics;
        this.bodyLabel = retriever;
        this.actionLabel = scheduler;
        SettingsData policy = AppComponentFactory.createBackoffPolicy(configSettings);

        atomicReference.set(policy);

    }
}
