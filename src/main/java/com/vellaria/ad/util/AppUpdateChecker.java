/*
 * Wraps the Play Core in-app update API as a process-wide singleton that checks for an update,
 * starts a flexible update and finishes installing it. checkAppUpdate must run first: it creates
 * the AppUpdateManager and caches the AppUpdateInfo once the query succeeds, and
 * startAppUpdateFlow, startInstallIfDownloaded and getNewestVersionCode all read that cached
 * state. A shared install listener completes the update once it is downloaded and calls release on
 * install, failure or cancel, which drops both fields so a later check starts over.
 */
package com.vellaria.ad.util;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.NonNull;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateChecker {
    private static final String TAG = "AppUpdateChecker";

    private static AppUpdateChecker singleton;

    private AppUpdateManager mUpdateManager;
    private AppUpdateInfo mUpdateInfo;

    /**
     * Creates the instance on the first call, taking the lock only while it is still null.
     */
    public static AppUpdateChecker getInstance() {
        if (singleton == null) {
            synchronized (AppUpdateChecker.class) {
                if (singleton == null) {
                    singleton = new AppUpdateChecker();
                }
            }
        }
        return singleton;
    }

    private final InstallStateUpdatedListener installListener = new InstallStateUpdatedListener() {

        @Override
        public void onStateUpdate(@NonNull InstallState installState) {

            // Ignores events that arrive after release has cleared the manager.
            if (null == mUpdateManager) {
                return;
            }

            switch (installState.installStatus()) {
                case InstallStatus.DOWNLOADED:
                    // A finished download is installed right away through completeUpdate.
                    mUpdateManager.completeUpdate();
                    break;
                case InstallStatus.INSTALLED:
                case InstallStatus.FAILED:
                case InstallStatus.CANCELED:
                    release();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Unregisters the listener and clears both fields; checkAppUpdate must run again before a new
     * flow can start.
     */
    private void release() {
        if (mUpdateManager != null) {
            mUpdateManager.unregisterListener(installListener);
        }
        mUpdateManager = null;
        mUpdateInfo = null;
    }


    public void checkAppUpdate(Context context) {
        if (mUpdateManager == null) {
            mUpdateManager = AppUpdateManagerFactory.create(context);
        }
        mUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener((appUpdateInfo) -> {
                    // Stored only on success; with no failure listener, a failed query leaves
                    // mUpdateInfo as it was, possibly null.
                    mUpdateInfo = appUpdateInfo;
                });
    }

    /**
     * Returns -1 when no successful check is cached, including after a flow has started, since
     * that clears the info.
     */
    public int getNewestVersionCode() {
        if (mUpdateInfo != null) {
            return mUpdateInfo.availableVersionCode();
        }
        return -1;
    }

    /**
     * Returns true only when a manager and cached info exist, an update is available, the flexible
     * type is allowed and Play reports the flow started.
     */
    public boolean startAppUpdateFlow(ActivityResultLauncher<IntentSenderRequest> activityResultLauncher) {
        if (mUpdateManager == null) {
            return false;
        }
        if (null == mUpdateInfo) {
            return false;
        }
        if (mUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
            return false;
        }

        // check whether the flexible update type is allowed.
        int updateType = AppUpdateType.FLEXIBLE;
        AppUpdateOptions updateOptions = AppUpdateOptions.newBuilder(updateType).build();
        boolean isFlexUpdateAllowed = mUpdateInfo.isUpdateTypeAllowed(updateOptions);
        if (!isFlexUpdateAllowed) {
            return false;
        }

        // register the install state update listener
        mUpdateManager.registerListener(installListener);

        // keep and reset for new flow
        AppUpdateInfo cacheInfo = mUpdateInfo;
        // Clearing the info makes a second call fail the null check until checkAppUpdate runs
        // again, so one check drives at most one flow.
        mUpdateInfo = null;

        try {
            return mUpdateManager.startUpdateFlowForResult(cacheInfo, activityResultLauncher,
                    updateOptions);
        } catch (Exception e) {
            e.printStackTrace();
            // Undoes the registration made just before, leaving no listener attached; mUpdateInfo
            // stays cleared.
            mUpdateManager.unregisterListener(installListener);
            return false;
        }
    }

    /**
     * Relies on the install status in the cached info, so only a download reported by the last
     * checkAppUpdate result counts.
     */
    public boolean startInstallIfDownloaded() {
        if (mUpdateManager == null) {
            return false;
        }
        if (null == mUpdateInfo) {
            return false;
        }
        if (mUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            // register the install state update listener
            mUpdateManager.registerListener(installListener);
            mUpdateManager.completeUpdate();
            mUpdateInfo = null;
            return true;
        }
        return false;
    }
}
