/*
 * Fetches a drip or drip background package from cloud storage, parses the bytes into a filled-in
 * info object, registers it with DripInfoManager and reports the result through a listener. Each
 * download first starts a 30-tick timer that reports failure if it runs out before a download
 * callback disposes it. Both kinds share the same storage root from RemoteConfigManager, the same
 * size cap and the same error handling. Listeners may be null, and a null info or an empty zipUrl
 * returns at once without any callback.
 */
package com.velritia.collage.segment.info;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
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

//=============================================================================
// 资源下载
//=============================================================================
public class DripInfoDownloadManager {
    // ---------------------------------------------------------
    private static DripInfoDownloadManager mInstance = null;

    private ExecutorService cachedThreadPool;

    /**
     * Lazily creates the shared instance with a double-checked lock; the constructor is public as
     * well, so other instances can still be made directly.
     */
    public static DripInfoDownloadManager getInstance(){
        if (mInstance == null){
            synchronized (DripInfoDownloadManager.class){
                if (mInstance == null){
                    mInstance = new DripInfoDownloadManager();
                }
            }
        }
        return mInstance;
    }

    public DripInfoDownloadManager() {
        cachedThreadPool = Executors.newCachedThreadPool();
    }

    public void downloadDripInfo(DripInfo dripInfo, DripInfoDownloadListener listener) {
        // No listener callback is made in this case, so a caller that waits for one must check the
        // info and its zipUrl itself.
        if (dripInfo == null || TextUtils.isEmpty(dripInfo.zipUrl)) {
            return;
        }
        // A one-element array lets the anonymous callbacks below set and clear the shared timer
        // handle, since captured locals must be effectively final.
        final Disposable[] mDispose = new Disposable[1];
        // Emits 1 to 30, the first at once and then one per second, so completion arrives about 29
        // seconds after subscribing. Results are delivered on the main thread, where Firebase task
        // listeners also run by default, so all access to the handle happens on one thread.
        Observable.intervalRange(1, 30, 0, 1, TimeUnit.SECONDS)//超时计时
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Kept so the download callbacks can cancel the timer before it completes.
                        mDispose[0] = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Long value) {
                        DebugLog2.verbose("timer onNext long = " + value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        DebugLog2.verbose("timer onError e = " + e.toString());
                        if (mDispose[0] != null) {
                            mDispose[0].dispose();
                            mDispose[0] = null;
                        }
                        if (listener != null) {
                            listener.onDripInfoDownloadFailed(dripInfo);
                        }
                    }

                    @Override
                    public void onComplete() {
                        DebugLog2.verbose("timer onComplete");
                        if (mDispose[0] != null) {
                            mDispose[0].dispose();
                            mDispose[0] = null;
                        }
                        if (listener != null) {
                            listener.onDripInfoDownloadFailed(dripInfo);
                        }
                    }
                });
        //1.创建远程存储引用：
        StorageReference storageRef = RemoteConfigManager.getInstance().getStorage().getReference();
        //2.创建下一个引用以关联到下载文件(图像)
        StorageReference childRef = storageRef.child(dripInfo.zipUrl);
        //3.下载数据，最大5MB
        final long MAX_DOWNLOAD_BYTES = 5 * 1024 * 1024;
        // getBytes fails for an object larger than 5 * 1024 * 1024 = 5,242,880 bytes, and that
        // failure arrives through the failure listener below.
        childRef.getBytes(MAX_DOWNLOAD_BYTES).addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                try {
                    // The bytes are parsed together with the requested info; a null result counts
                    // as a failure.
                    DripInfo parseDripInfo = ParseDripInfoHelpr.parseDripInfoByData(bytes, dripInfo);
                    if (parseDripInfo != null) {
                        // DripInfoManager keeps only the first entry for each resId and archives
                        // the list only when it adds one.
                        DripInfoManager.getInstance().addDripInfo(parseDripInfo);
                        if (listener != null) {
                            listener.onDripInfoDownloadSucceed(parseDripInfo);
                        }
                    }else {
                        if (listener != null) {
                            listener.onDripInfoDownloadFailed(dripInfo);
                        }
                    }
                } catch(Exception exception) {
                    // Any exception from parsing, registering or the listener's success callback
                    // lands here, so a listener that throws in onDripInfoDownloadSucceed also
                    // receives onDripInfoDownloadFailed.
                    exception.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(exception);
                    if (listener != null) {
                        listener.onDripInfoDownloadFailed(dripInfo);
                    }
                }finally {
                    // Runs after every outcome of a successful byte download, stopping the timer
                    // so that its later completion cannot report a second, failed result.
                    if (mDispose[0] != null) {
                        mDispose[0].dispose();
                        mDispose[0] = null;
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                // Storage errors, including an object over the size cap, are recorded and then
                // reported as a failure once the timer has been stopped.
                FirebaseCrashlytics.getInstance().recordException(exception);
                if (mDispose[0] != null) {
                    mDispose[0].dispose();
                    mDispose[0] = null;
                }
                if (listener != null) {
                    listener.onDripInfoDownloadFailed(dripInfo);
                }
            }
        });
    }

    /**
     * Same flow as downloadDripInfo, but the bytes are parsed as a background and added to the
     * background list; the timeout, size cap, null checks and error handling are identical.
     */
    public void downloadDripBgInfo(DripBgInfo dripBgInfo, DripBgInfoDownloadListener listener) {
        if (dripBgInfo == null || TextUtils.isEmpty(dripBgInfo.zipUrl)) {
            return;
        }
        final Disposable[] mDispose = new Disposable[1];
        Observable.intervalRange(1, 30, 0, 1, TimeUnit.SECONDS)//超时计时
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        mDispose[0] = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Long value) {
                        DebugLog2.verbose("timer onNext long = " + value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        DebugLog2.verbose("timer onError e = " + e.toString());
                        if (mDispose[0] != null) {
                            mDispose[0].dispose();
                            mDispose[0] = null;
                        }
                        if (listener != null) {
                            listener.onDripBgInfoDownloadFailed(dripBgInfo);
                        }
                    }

                    @Override
                    public void onComplete() {
                        DebugLog2.verbose("timer onComplete");
                        if (mDispose[0] != null) {
                            mDispose[0].dispose();
                            mDispose[0] = null;
                        }
                        if (listener != null) {
                            listener.onDripBgInfoDownloadFailed(dripBgInfo);
                        }
                    }
                });
        //1.创建远程存储引用：
        StorageReference storageRef = RemoteConfigManager.getInstance().getStorage().getReference();
        //2.创建下一个引用以关联到下载文件(图像)
        StorageReference childRef = storageRef.child(dripBgInfo.zipUrl);
        //3.下载数据，最大5MB
        final long MAX_DOWNLOAD_BYTES = 5 * 1024 * 1024;
        childRef.getBytes(MAX_DOWNLOAD_BYTES).addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                try {
                    // Parsed together with the requested background info; a null result is treated
                    // as a failure.
                    DripBgInfo parseDripBgInfo = ParseDripInfoHelpr.parseDripBgInfoByData(bytes, dripBgInfo);
                    if (parseDripBgInfo != null) {
                        DripInfoManager.getInstance().addDripBgInfo(parseDripBgInfo);
                        if (listener != null) {
                            listener.onDripBgInfoDownloadSucceed(parseDripBgInfo);
                        }
                    }else {
                        if (listener != null) {
                            listener.onDripBgInfoDownloadFailed(dripBgInfo);
                        }
                    }
                } catch(Exception exception) {
                    exception.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(exception);
                    if (listener != null) {
                        listener.onDripBgInfoDownloadFailed(dripBgInfo);
                    }
                }finally {
                    if (mDispose[0] != null) {
                        mDispose[0].dispose();
                        mDispose[0] = null;
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);
                if (mDispose[0] != null) {
                    mDispose[0].dispose();
                    mDispose[0] = null;
                }
                if (listener != null) {
                    listener.onDripBgInfoDownloadFailed(dripBgInfo);
                }
            }
        });
    }

    /**
     * On success the listener gets the parsed info; on failure it gets the info that was
     * requested.
     */
    public interface DripInfoDownloadListener {
        void onDripInfoDownloadSucceed(DripInfo clipartInfo);

        void onDripInfoDownloadFailed(DripInfo clipartInfo);
    }

    /**
     * Background counterpart of DripInfoDownloadListener, with the same split between parsed and
     * requested info.
     */
    public interface DripBgInfoDownloadListener {
        void onDripBgInfoDownloadSucceed(DripBgInfo dripBgInfo);

        void onDripBgInfoDownloadFailed(DripBgInfo dripBgInfo);
    }

}
