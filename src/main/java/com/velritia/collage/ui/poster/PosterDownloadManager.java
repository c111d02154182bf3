/*
 * Fetches poster configuration archives from the storage reference supplied by RemoteConfigManager
 * and feeds the parsed results into PosterInfoManager. downloadZip handles one item through
 * callbacks, and loadPhotoInfo wraps it in an Observable that first serves a poster already known.
 * batchDownload merges those Observables for a list and tallies successes and failures in counters
 * held on the singleton, resetting them at the start of each batch. An error inside one item
 * becomes a placeholder info, so a batch runs to its end and the tallies decide between onComplete
 * and onFailed.
 */
package com.velritia.collage.ui.poster;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.velritia.collage.model.EResType;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.RemoteConfigManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import analytics.Analytics;
import io.reactivex.functions.Consumer;
import functions.CheckedFunction;

public class PosterDownloadManager {

    public interface SingleDownloadListener {
        void onSuccess(TPhotoComposeInfo info);
        void onFailed(TPhotoComposeInfo info);
    }

    public interface BatchDownloadListener {
        void onFailed(List<TPhotoComposeInfo> info);
        void onProgress(TPhotoComposeInfo info, float progress);
        void onComplete(List<TPhotoComposeInfo> info);
    }

    private static PosterDownloadManager instance;

    /**
     * Tallies for the current batch, updated on the main thread in doOnNext; totalCount is the
     * divisor for progress.
     */
    private int downloadedCount = 0;
    private int failedCount = 0;
    private int  totalCount = 1;

    /**
     * A poster already in PosterInfoManager is emitted without any download; otherwise the
     * download counts as a success only with a positive resId and a NETWORK resource type, and
     * anything else becomes an error.
     */
    private Observable loadPhotoInfo(final TPhotoComposeInfo photoInfo) {
        return Observable.create(new ObservableOnSubscribe<TPhotoComposeInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<TPhotoComposeInfo> emitter) throws Exception {
                TPhotoComposeInfo info = PosterInfoManager.getInstance().findById(photoInfo.resId);
                if (info != null) {
                    emitter.onNext(info);
                    emitter.onComplete();
                } else {
                    PosterDownloadManager.this.downloadZip(photoInfo, new SingleDownloadListener() {
                        @Override
                        public void onSuccess(TPhotoComposeInfo info) {
                            if (info != null && info.resId > 0 && info.getResType() == EResType.NETWORK) {
                                emitter.onNext(info);
                                emitter.onComplete();
                            }
                            else {
                                emitter.onError(new Throwable("download parse failed"));
                            }
                        }

                        @Override
                        public void onFailed(TPhotoComposeInfo info) {
                            emitter.onError(new Throwable("download failed"));
                        }
                    });
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new CheckedFunction<Throwable, TPhotoComposeInfo>() {
                    // Any error is swapped for a new empty TPhotoComposeInfo, so flatMap in
                    // batchDownload keeps going and doOnNext judges the item by its fields instead
                    // of the stream ending.
                    @Override
                    public TPhotoComposeInfo apply(Throwable throwable) throws Exception {
                        return new TPhotoComposeInfo();
                    }
                });
    }

    public static PosterDownloadManager getInstance() {
        if (instance == null) {
            synchronized (PosterDownloadManager.class) {
                if (instance == null) {
                    instance = new PosterDownloadManager();
                }
            }
        }
        return instance;
    }

    public void downloadZip(final TPhotoComposeInfo photoInfo, final SingleDownloadListener listener) {
        // A missing info or an empty zipUrl fails at once, before any network call, and is logged
        // with the resId or the text null.
        if (photoInfo == null || TextUtils.isEmpty(photoInfo.zipUrl)) {
            if (listener != null) {
                listener.onFailed(photoInfo);
            }

            Analytics.logEvent("PosterDownloadError", "rid", photoInfo == null ? "null" : String.valueOf(photoInfo.resId));
        }
        else {
            // Reads the file at zipUrl into memory, capped at 1024*1024*5 = 5,242,880 bytes; a
            // failed task reaches onFailed through the failure listener.
            RemoteConfigManager.getInstance().getStorage().getReference().child(photoInfo.zipUrl)
                    .getBytes(1024*1024*5)
                    .addOnSuccessListener(new OnSuccessListener<byte[]>() {
                        @Override
                        public void onSuccess(byte[] bytes) {
                            try {
                                // Parsed with the requested resId; a null result or a thrown
                                // exception both report the original photoInfo as failed.
                                TPhotoComposeInfo info = PosterConfigParser.loadPosterConfig(bytes, photoInfo.resId);
                                if (info != null) {
                                    // Stored in PosterInfoManager before the listener hears of it,
                                    // so a later loadPhotoInfo finds it without downloading; a
                                    // duplicate id is ignored there.
                                    PosterInfoManager.getInstance().prependInfo(info);
                                    if (listener != null) {
                                        listener.onSuccess(info);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onFailed(photoInfo);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                if (listener != null) {
                                    listener.onFailed(photoInfo);
                                }
                            }

                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            if (listener != null) {
                                listener.onFailed(photoInfo);
                            }
                        }
                    });
        }
    }

    public void batchDownload(final List<TPhotoComposeInfo> list, final BatchDownloadListener listener) {
        // A null or empty list fails with a null argument, and no counters are touched.
        if (list == null || list.size() == 0) {
            if (listener != null) {
                listener.onFailed(null);
            }
            return;
        }

        // Resets the shared tallies; totalCount equals the list size, so progress reaches 1.0 only
        // when every item succeeds.
        totalCount = list.size();
        downloadedCount = 0;
        failedCount = 0;
        // flatMap merges the per-item Observables, so items may arrive in completion order rather
        // than list order.
        Observable.fromIterable(list)
                .flatMap(new CheckedFunction<TPhotoComposeInfo, ObservableSource<TPhotoComposeInfo>>() {
                    @Override
                    public ObservableSource<TPhotoComposeInfo> apply(TPhotoComposeInfo info) throws Exception {
                        return loadPhotoInfo(info);
                    }
                })
                .onErrorReturn(new CheckedFunction<Throwable, TPhotoComposeInfo>() {
                    @Override
                    public TPhotoComposeInfo apply(Throwable throwable) throws Exception {
                        return new TPhotoComposeInfo();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<TPhotoComposeInfo>() {
                    @Override
                    public void accept(TPhotoComposeInfo info) throws Exception {
                        DebugLog2.verbose("doOnNext rid = " + info.resId);

                        // Success means a positive resId and isLocal(); placeholders from error
                        // handling and any other result are counted as failed.
                        if (info.resId > 0 && info.isLocal()) {
                            downloadedCount++;
                        }
                        else {
                            failedCount++;
                        }

                        // Keeps the division below from using zero.
                        if (totalCount == 0) {
                            totalCount = 10;
                        }
                        if (listener != null) {
                            // Progress counts only successes: with four items, three successes and
                            // one failure, the last call reports 3 / 4 = 0.75.
                            listener.onProgress(info, 1.0f * downloadedCount / totalCount);
                        }
                    }
                })
                .toList()
                .subscribe(new Consumer<List<TPhotoComposeInfo>>() {
                    @Override
                    public void accept(List<TPhotoComposeInfo> downloadList) throws Exception {
                        DebugLog2.verbose("downloadList size = " + downloadList.size() + " infoListSize = " + list.size());
                        // Every item must have succeeded: five items with four successes give
                        // onFailed with the original list, not the collected results.
                        if (downloadedCount == list.size()) {
                            if (listener != null) {
                                listener.onComplete(downloadList);
                            }
                        }
                        else {
                            if (listener != null) {
                                listener.onFailed(list);
                            }
                        }
                    }
                });
    }
}
