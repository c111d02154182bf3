/*
 * Wraps Firebase Remote Config and Firebase Storage behind one lazily created singleton.
 * fetchConfig starts a fetch-and-activate. When that task completes, onConfigFetched reads the
 * requested key and passes a ConfigResult to the caller's function.
 */
package com.velritia.collage.util;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.storage.FirebaseStorage;

import functions.CheckedFunction;

public class RemoteConfigManager {
    private static RemoteConfigManager instance;
    private FirebaseRemoteConfig remoteConfig;
    private FirebaseStorage storage;

    public class ConfigResult {
        public boolean enabled;
        public boolean hasValue;
        public String value;

        public ConfigResult() {
        }
    }

    /**
     * Double-checked locking creates the instance on the first call.
     */
    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * On a failed task, value stays null and hasValue stays false. On success, an empty string
     * also gives hasValue false. The function's Boolean result is ignored, and its exceptions are
     * printed.
     */
    private void onConfigFetched(String str, CheckedFunction<ConfigResult, Boolean> checkedFunction, Task<Boolean> task) {
        DebugLog2.verbose("requestConfig onComplete : " + str);
        ConfigResult configResult = new ConfigResult();
        if (task.isSuccessful()) {
            configResult.value = this.remoteConfig.getString(str);
            configResult.hasValue = !TextUtils.isEmpty(configResult.value);
        }
        if (checkedFunction != null) {
            try {
                checkedFunction.apply(configResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public FirebaseStorage getStorage() {
        // The 8000 ms retry limits for downloads and other operations are set only when the
        // storage instance is first obtained.
        if (this.storage == null) {
            this.storage = FirebaseStorage.getInstance();
            FirebaseStorage.getInstance().setMaxDownloadRetryTimeMillis(8000);
            FirebaseStorage.getInstance().setMaxOperationRetryTimeMillis(8000);
        }
        return this.storage;
    }

    public void fetchConfig(String str, CheckedFunction<ConfigResult, Boolean> checkedFunction) {
        // Settings with a 7200-second (two-hour) minimum fetch interval are applied only on first
        // use; each call still starts fetchAndActivate and registers its own listener.
        if (this.remoteConfig == null) {
            this.remoteConfig = FirebaseRemoteConfig.getInstance();
            this.remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(7200).build());
        }
        this.remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            onConfigFetched(str, checkedFunction, task);
        });
    }
}
