/*
 * Downloads a sprite zip from Firebase Storage, unpacks it through ParseSpriteInfoHelpr, registers
 * the result with SpriteInfoManager and reports to a listener. A one-second RxJava interval runs
 * beside the download as a deadline: each download path disposes of it when it finishes, and if
 * the interval completes first, the listener is told the download failed. The Disposable sits in a
 * one-element array so the timer's observer and the Firebase callbacks can share and clear it.
 */
package com.velritia.collage.segment.info;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.RemoteConfigManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SpriteInfoDownloadManager {

    private static SpriteInfoDownloadManager mInstance;

    private ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    /**
     * Creates the shared instance lazily; the second null check inside the lock stops two threads
     * that both passed the first check from creating two instances.
     */
    public static SpriteInfoDownloadManager getInstance() {
        if (mInstance == null) {
            synchronized (SpriteInfoDownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new SpriteInfoDownloadManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * When spriteInfo is null or has no zipUrl, the method does nothing and never calls the
     * listener. The listener itself may be null.
     */
    public void downloadSpriteInfo(SpriteInfo spriteInfo, SpriteInfoDownloadListener listener) {
        if (spriteInfo == null || TextUtils.isEmpty(spriteInfo.zipUrl)) {
            return;
        }

        // A one-element array lets the anonymous observer and the lambdas, which can only capture
        // effectively final locals, set and clear the timer's Disposable.
        Disposable[] mDispose = new Disposable[1];

        // timeout: the download counts as failed when this 30 second timer ends first
        Observable.intervalRange(1, 30, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the download callbacks can cancel the timer before it completes.
                        mDispose[0] = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // intervalRange emits 1 through 30, the first at once and then one per
                        // second, so onComplete follows about 29 seconds after subscription.
                        DebugLog2.verbose("timer onNext long = " + aLong);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLog2.verbose("timer onError e = " + e.toString());
                        // Clearing the slot after dispose makes later callbacks skip it.
                        if (mDispose[0] != null) {
                            mDispose[0].dispose();
                            mDispose[0] = null;
                        }
                        if (listener != null) {
                            listener.onSpriteInfoDownloadFailed(spriteInfo);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs only when no download callback disposed of the timer first, and in
                        // that case it reports a failure.
                        DebugLog2.verbose("timer onComplete");
                        if (mDispose[0] != null) {
                            mDispose[0].dispose();
                            mDispose[0] = null;
                        }
                        if (listener != null) {
                            listener.onSpriteInfoDownloadFailed(spriteInfo);
                        }
                    }
                });

        FirebaseStorage storage = RemoteConfigManager.getInstance().getStorage();
        // zipUrl is treated as a path under the storage root.
        StorageReference gsRef = storage.getReference().child(spriteInfo.zipUrl);
        // getBytes fails, and onFailure runs, when the object is larger than the 5 MiB (5,242,880
        // byte) limit given here.
        gsRef.getBytes(5 * 1024 * 1024).addOnSuccessListener(bytes -> {
            try {
                // Returns null only for null bytes; addInfo then ignores any resId that is already
                // stored.
                SpriteInfo spriteInfo2 = ParseSpriteInfoHelpr.parseSpriteInfoByData(bytes, spriteInfo);
                if (spriteInfo2 != null) {
                    SpriteInfoManager.getInstance().addInfo(spriteInfo2);
                    if (listener != null) {
                        listener.onSpriteInfoDownloadSucceed(spriteInfo2);
                    }
                } else {
                    if (listener != null) {
                        listener.onSpriteInfoDownloadFailed(spriteInfo);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
                if (listener != null) {
                    listener.onSpriteInfoDownloadFailed(spriteInfo);
                }
            } finally {
                // The finally block disposes of the timer on every outcome of the success
                // listener, so the timer's onComplete cannot report a second result afterwards.
                if (mDispose[0] != null) {
                    mDispose[0].dispose();
                    mDispose[0] = null;
                }
            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                // Records the error with Crashlytics, cancels the timer and then notifies the
                // listener.
                FirebaseCrashlytics.getInstance().recordException(exception);
                if (mDispose[0] != null) {
                    mDispose[0].dispose();
                    mDispose[0] = null;
                }

                if (listener != null) {
                    listener.onSpriteInfoDownloadFailed(spriteInfo);
                }
            }
        });
    }

    /**
     * Both callbacks arrive on the Android main thread: the timer is observed there, and the
     * Storage listeners are added without an executor.
     */
    public interface SpriteInfoDownloadListener {
        void onSpriteInfoDownloadSucceed(SpriteInfo spriteInfo);
        void onSpriteInfoDownloadFailed(SpriteInfo spriteInfo);
    }
}
