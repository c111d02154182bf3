/*
 * Fetches a pattern group's zip from Firebase Storage, unpacks and registers it, and reports
 * progress and the outcome to a listener. download starts a one-second timer that feeds estimated
 * progress while the Storage request runs. However the request ends, the listener hears the result
 * and the timer is disposed. On success the bytes pass through PatternGroupUtil.applyFolderInfo,
 * and the group is added to BackgroundGridsManager before onSuccess4 fires.
 */
package com.velritia.collage.service.material;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.RemoteConfigManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class PatternDownloader {
    private static PatternDownloader instance = null;

    private ExecutorService executor;

    public static PatternDownloader getInstance() {
        if(instance == null) {
            synchronized (PatternDownloader.class) {
                if(instance == null) {
                    instance = new PatternDownloader();
                }
            }
        }

        return instance;
    }

    public PatternDownloader() {
        executor = Executors.newCachedThreadPool();
    }

    public void download(PatternGroupInfo info, PatternDownloadListener listener) {
        // A missing group or an empty zip path fails at once, with no timer or request started;
        // onFailure4 may then receive null.
        if (info == null || TextUtils.isEmpty(info.getZipUrl())) {
            if (listener != null) {
                listener.onFailure4(info);
            }
            return;
        }

        // fake progress ticks while the download is running
        final Disposable[] subscriptions = new Disposable[1];
        // intervalRange(1, 5, 0, 1, SECONDS) emits 1 through 5, the first immediately and then one
        // per second, so ticks land at 0 to 4 seconds. The one-element array lets the anonymous
        // callbacks store and clear the Disposable, since captured locals must be effectively
        // final.
        Observable.
                intervalRange(1, 5, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onComplete() {
                        // After the fifth tick the timer ends on its own; this only clears the
                        // stored handle.
                        DebugLog2.verbose("timer onComplete");
                        if (subscriptions[0] != null) {
                            subscriptions[0].dispose();
                            subscriptions[0] = null;
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {
                        DebugLog2.verbose("timer onNext long = " + aLong);
                        if (listener != null) {
                            // Dividing by 6 keeps timer progress short of completion: the ticks
                            // give 1/6 ≈ 0.17 up to 5/6 ≈ 0.83, and only the success path reports
                            // 1.
                            listener.onProgress(aLong / 6.0F);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLog2.verbose("timer onError e = " + e.toString());
                        if (subscriptions[0] != null) {
                            subscriptions[0].dispose();
                            subscriptions[0] = null;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        subscriptions[0] = d;
                    }
                });

        // getBytes caps the download at 5 * 1024 * 1024 = 5,242,880 bytes; Firebase fails the task
        // if the file is larger, which routes to the failure listener.
        RemoteConfigManager.getInstance().getStorage().getReference()
                .child(info.getZipUrl()).getBytes(5 * 1024 * 1024)
                .addOnSuccessListener(new OnSuccessListener<byte[]>() {
                    @Override
                    public void onSuccess(byte[] bytes) {
                        try {
                            // With info already checked non-null above, this returns null only if
                            // bytes is null; it returns the group even when extraction failed.
                            PatternGroupInfo data = PatternGroupUtil.applyFolderInfo(bytes, info);
                            if (data != null) {
                                // Registered before the listener runs, so the group is already in
                                // BackgroundGridsManager when onSuccess4 is called.
                                BackgroundGridsManager.getInstance().addGroup(data);
                                if (listener != null) {
                                    listener.onProgress(1);
                                    listener.onSuccess4(data);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFailure4(info);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An exception from extraction or registration is logged to
                            // Crashlytics and turned into onFailure4, so the timer cleanup below
                            // still runs.
                            FirebaseCrashlytics.getInstance().recordException(e);
                            if (listener != null) {
                                listener.onFailure4(info);
                            }
                        }
                        // Stops any remaining progress ticks so none arrive after the final
                        // success or failure callback.
                        if (subscriptions[0] != null) {
                            subscriptions[0].dispose();
                            subscriptions[0] = null;
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        if (listener != null) {
                            listener.onFailure4(info);
                        }
                        if (subscriptions[0] != null) {
                            subscriptions[0].dispose();
                            subscriptions[0] = null;
                        }
                    }
                });
    }

    /**
     * onProgress receives fractions from 1/6 up to 1, and exactly one of onSuccess4 or onFailure4
     * follows each download call.
     */
    public interface PatternDownloadListener {
        void onSuccess4(PatternGroupInfo group);
        void onFailure4(PatternGroupInfo group);
        void onProgress(float progress);
    }
}
