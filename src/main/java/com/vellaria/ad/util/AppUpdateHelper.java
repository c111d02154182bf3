/*
 * Drives a flexible Play in-app update for one AppCompatActivity through a singleton, from the
 * update query to download and install. init must be called early in the activity's life because
 * it registers the activity result launcher; it then creates the AppUpdateManager and requests
 * update info. The success callback stores the info, registers an install listener when an update
 * is available or already in progress, and tries to show the update prompt. onPause and onResume
 * gate that prompt so it starts only while the activity is resumed, and hasShowUpdateView allows
 * one attempt per init. Outcomes are logged through AdLogger, and most end states call release.
 */
package com.vellaria.ad.util;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE;
import static com.google.android.play.core.install.model.UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
import static com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.vellaria.ad.manager.AdLogger;

public class AppUpdateHelper {
    private static AppUpdateHelper appUpdateUtils;
    /**
     * Set once a prompt attempt is made; only init resets it.
     */
    private boolean hasShowUpdateView = false;
    private AppCompatActivity mAppCompatActivity;

    /**
     * True between onPause and onResume; while set, showUpdateDialog returns and waits for the
     * next onResume.
     */
    private boolean isActivityPause;

    AppUpdateHelper() {
    }

    public static AppUpdateHelper getInstance() {
        if (appUpdateUtils == null) {
            synchronized (AppUpdateHelper.class) {
                if (appUpdateUtils == null) {
                    appUpdateUtils = new AppUpdateHelper();
                }
            }
        }
        return appUpdateUtils;
    }

    private AppUpdateManager appUpdateManager;
    private AppUpdateInfo appUpdateInfo;
    private ActivityResultLauncher<IntentSenderRequest> activityResultLauncher;

    /**
     * Drops the launcher, activity, manager and info together, so a later showUpdateDialog stops
     * at its null check and pending callbacks see a null manager.
     */
    private void release() {
        if (activityResultLauncher != null) {
            activityResultLauncher.unregister();
            activityResultLauncher = null;
        }
        mAppCompatActivity = null;
        appUpdateManager = null;
        appUpdateInfo = null;
    }

    public void init(AppCompatActivity activity) {
        hasShowUpdateView = false;
        mAppCompatActivity = activity;
        // The launcher is registered before anything else because showUpdateDialog needs it;
        // RESULT_OK only logs, since the install listener handles download and install.
        activityResultLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        AdLogger.logEvent("appUpdateClick");
                    } else if (result.getResultCode() == RESULT_CANCELED) {
                        AdLogger.logEvent("appUpdateCanceled");
                        release();
                    } else {
                        AdLogger.logEvent("appUpdateError", "resultCode", String.valueOf(result.getResultCode()));
                        release();
                    }
                });
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        // Request the current update info.
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> {
                    // Stored before the availability check so showUpdateDialog sees every result,
                    // including ones with no update, which it releases.
                    this.appUpdateInfo = appUpdateInfo;
                    int updateAvailability = appUpdateInfo.updateAvailability();
                    // The manager is null here if release ran before this callback arrived.
                    if (appUpdateManager != null
                            && (updateAvailability == UPDATE_AVAILABLE || updateAvailability == DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)) {
                        // Before starting an update, register a listener for updates.
                        appUpdateManager.registerListener(new InstallStateUpdatedListener() {
                            @Override
                            public void onStateUpdate(@NonNull InstallState installState) {
                                int installStatus = installState.installStatus();
                                if (appUpdateManager != null && installStatus == InstallStatus.DOWNLOADED) {
                                    // Install the downloaded update.
                                    appUpdateManager.completeUpdate();
                                }
                                //检测安装状态,自动释放监听安装状态更新
                                if (installStatus == InstallStatus.INSTALLED || installStatus == InstallStatus.FAILED || installStatus == InstallStatus.CANCELED) {
                                    // Terminal states: the anonymous listener removes itself
                                    // through this, then release clears the remaining state.
                                    AdLogger.logEvent("appUpdateFinish", "installStatus", String.valueOf(installStatus));
                                    if (appUpdateManager != null) {
                                        appUpdateManager.unregisterListener(this);
                                    }
                                    release();
                                }
                            }
                        });
                    }
                    // Called for each result; unless the activity is paused, it either starts a
                    // flow, completes a download or releases.
                    showUpdateDialog();
                });
    }

    public void onPause() {
        isActivityPause = true;
    }

    public void onResume() {
        isActivityPause = false;
        showUpdateDialog();
    }

    /**
     * Runs at most once per init, and only while resumed with both info and manager present; the
     * flag is set before the attempt, so a failed start is not retried.
     */
    private void showUpdateDialog() {
        if (hasShowUpdateView) return;
        if (isActivityPause) return;
        AppUpdateInfo localUpdateInfo = appUpdateInfo;
        AppUpdateManager localUpdateManager = appUpdateManager;
        if (localUpdateInfo == null || localUpdateManager == null) return;
        hasShowUpdateView = true;
        int updateAvailability = localUpdateInfo.updateAvailability();
        if (updateAvailability == UPDATE_AVAILABLE) {
            // mAppCompatActivity is non-null here because init and release set it together with
            // the manager checked above.
            if (!mAppCompatActivity.isFinishing() && !mAppCompatActivity.isDestroyed()) {
                //灵活更新
                if (localUpdateInfo.isUpdateTypeAllowed(FLEXIBLE) && activityResultLauncher != null) {
                    try {
                        boolean isSuccess = localUpdateManager.startUpdateFlowForResult(localUpdateInfo, activityResultLauncher,
                                AppUpdateOptions.newBuilder(FLEXIBLE).build());
                        if (isSuccess) {
                            AdLogger.logEvent("appUpdateShow");
                        }
                    } catch (Exception ignored) {
                        // When starting throws, the launcher is unregistered and no show event is
                        // logged.
                        activityResultLauncher.unregister();
                        return;
                    }
                }
            }
        } else if (updateAvailability == DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // An update started earlier: install it now if its download already finished;
            // otherwise the listener registered in init calls completeUpdate on DOWNLOADED.
            if (localUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                localUpdateManager.completeUpdate();
            }
        } else {
            // No update to offer, so all held state is released.
            release();
        }
    }
}
