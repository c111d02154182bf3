/*
 * Downloads stickers from Firebase Storage and turns each into a StickerInfo, either one at a time
 * for a StickerDownloadListener or a whole category for a CategoryDownloadListener. Both paths zip
 * two FirebaseDownloadTask observables, one for icon.png and one for src.png, and build the
 * StickerInfo with StickerHelper.createNetworkSticker once both have emitted.
 * CategoryDownloadManager runs one category at a time, counts successes and failures on the main
 * thread and resets its state once every sticker has reported.
 */
package com.velritia.collage.stickers.helpr;

import com.velritia.collage.model.EResType;
import com.velritia.collage.stickers.info.StickerCategoryInfo;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.util.DebugLog2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import functions.CheckedFunction;

public class StickerDownloadManager {
    private static final String TAG = "StickerDownloadManager";
    private static StickerDownloadManager instance;

    /**
     * Emits the sticker's resId on success and 0 on any error or timeout, so a failed file reaches
     * a zip as the value 0 instead of as an error.
     */
    private Observable<Integer> downloadFile(final String src, final String fileName, final int id) {
        return Observable.create(new FirebaseDownloadTask(this, id, src, fileName)).onErrorReturn(new CheckedFunction<Throwable, Integer>() {
            public Integer apply(Throwable throwable) throws Exception {
                DebugLog2.verbose("zip apply2 throwable = " + (throwable == null ? "no throwable" : throwable.toString()));
                return 0;
            }
        });
    }

    /**
     * Lazily creates the single shared manager, checking again under the class lock so two threads
     * racing on the first call create only one.
     */
    public static StickerDownloadManager getInstance() {
        if (instance == null) {
            synchronized (StickerDownloadManager.class) {
                if (instance == null) {
                    instance = new StickerDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only the icon result is used; when the icon download failed, the id passed to
     * createNetworkSticker is 0.
     */
    private static StickerInfo loadStickerInfo(Integer id, Integer id2) throws Exception {
        return StickerHelper.createNetworkSticker(id);
    }

    /**
     * Logs whether both downloads returned the same positive resId, e.g. 12 and 12 logs rid > 0
     * while 12 and 0 logs rid == 0; the sticker is built from the icon result either way.
     */
    private static StickerInfo loadStickerInfoChecked(Integer id, Integer id2) throws Exception {
        if (id.intValue() != id2.intValue() || id.intValue() <= 0) {
            DebugLog2.verbose("zip function rid == 0");
        } else {
            DebugLog2.verbose("zip function rid > 0");
        }
        return StickerHelper.createNetworkSticker(id);
    }

    /**
     * Lets an error in building the sticker yield an empty StickerInfo, which onItemDownloaded
     * then judges by its resId and resource type instead of the category stream ending.
     */
    private static StickerInfo fallbackInfo(Throwable throwable) throws Exception {
        DebugLog2.verbose("getDownloadZipObservable onErrorReturn");
        return new StickerInfo();
    }

    public void release() {
    }

    /**
     * Calls onStart synchronously, then onSuccess or onFailure on the main thread; a null info
     * returns without calling the listener.
     */
    public void downloadSticker(StickerInfo info, StickerDownloadListener listener) {
        if (info == null) {
            DebugLog2.verbose("info selected is null");
            return;
        }
        if (listener != null) {
            listener.onStart(info);
        }
        // Both files of the sticker are requested together, and the zip function runs once each
        // has emitted its resId or 0.
        Observable.zip(downloadFile(info.icon, "icon.png", info.resId), downloadFile(info.src, "src.png", info.resId), (id, id2) -> {
            return loadStickerInfo(id, id2);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<StickerInfo>() {
            Disposable subscription;

            public void onSubscribe(Disposable s) {
                this.subscription = s;
            }

            @Override
            public void onNext(StickerInfo stickerInfo) {
                DebugLog2.verbose("onNext info = " + stickerInfo.resId);
                if (listener != null) {
                    listener.onSuccess(stickerInfo);
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugLog2.verbose("onError " + e.getMessage());
                // Download failures were already mapped to 0, so they arrive through onNext rather
                // than here.
                if (subscription != null) {
                    subscription.dispose();
                }
                if (listener != null) {
                    listener.onFailure(info);
                }
            }

            @Override
            public void onComplete() {
                DebugLog2.verbose("onComplete");
                if (subscription != null) {
                    subscription.dispose();
                }
            }
        });
    }

    /**
     * Used per sticker by downloadCategory's flatMap; replacing any error with fallbackInfo keeps
     * the merged category stream running after one sticker fails.
     */
    public Observable getDownloadZipObservable(StickerInfo info) {
        return Observable.zip(downloadFile(info.icon, "icon.png", info.resId), downloadFile(info.src, "src.png", info.resId), (id, id2) -> {
            return loadStickerInfoChecked(id, id2);
        }).onErrorReturn(throwable -> {
            return fallbackInfo(throwable);
        });
    }

    public interface StickerDownloadListener {
        void onStart(StickerInfo stickerInfo);

        void onProgress(StickerInfo stickerInfo, float total);

        void onSuccess(StickerInfo stickerInfo);

        void onFailure(StickerInfo stickerInfo);
    }

    public static class CategoryDownloadManager {
        private static CategoryDownloadManager instance;
        /**
         * Set while a category is being counted, so a second downloadCategory call is ignored
         * until onFinish.
         */
        private boolean downloading = false;
        private int failCount = 0;
        private List<StickerInfo> stickers;
        private CategoryDownloadListener listener;
        private StickerCategoryInfo category;
        private int successCount = 0;
        /**
         * Divisor for progress; set to the sticker count on start and back to 1 after finishing so
         * it is never zero.
         */
        private int total = 1;

        public interface CategoryDownloadListener {
            void onStart(int categoryId);

            void onProgress(StickerInfo stickerInfo, float progress);

            void onFinish(boolean success, int categoryId);
        }

        public static CategoryDownloadManager getInstance() {
            if (instance == null) {
                synchronized (CategoryDownloadManager.class) {
                    if (instance == null) {
                        instance = new CategoryDownloadManager();
                    }
                }
            }
            return instance;
        }

        private static ObservableSource<StickerInfo> downloadOne(StickerInfo stickerInfo) throws Exception {
            DebugLog2.verbose("flatMap apply thread name = " + Thread.currentThread().getName());
            return StickerDownloadManager.getInstance().getDownloadZipObservable(stickerInfo);
        }

        public void downloadCategory(StickerCategoryInfo categoryInfo, CategoryDownloadListener categoryDownloadListener) {
            // A call while downloading, or with a null category, null list or empty list, is
            // ignored and no listener is called.
            if (!this.downloading && categoryInfo != null && categoryInfo.listArray != null) {
                if (categoryInfo.listArray.size() != 0) {
                    this.stickers = categoryInfo.listArray;
                    this.category = categoryInfo;
                    this.downloading = true;
                    this.listener = categoryDownloadListener;
                    if (this.listener != null) {
                        this.listener.onStart(categoryInfo.listId);
                    }
                    this.total = this.stickers.size();
                    this.failCount = 0;
                    this.successCount = 0;
                    // Captured so callbacks for this run go to this listener even if a later call
                    // replaces the field.
                    final CategoryDownloadListener listener2 = this.listener;
                    // flatMap subscribes to every sticker's downloads at once, so results arrive
                    // in completion order, not list order.
                    Observable.fromIterable(this.stickers).subscribeOn(Schedulers.io()).flatMap(stickerInfo2 -> {
                        return downloadOne(stickerInfo2);
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(stickerInfoAfterDownload -> {
                        onItemDownloaded(listener2, stickerInfoAfterDownload);
                    });
                }
            }
        }

        private void onItemDownloaded(CategoryDownloadListener listener, StickerInfo stickerInfoAfterDownload) throws Exception {
            DebugLog2.verbose("download finish accept id = " + (stickerInfoAfterDownload == null ? 0 : stickerInfoAfterDownload.resId) + " type = " + (stickerInfoAfterDownload == null ? "null" : stickerInfoAfterDownload.getResType().name()) + " total = " + this.total);
            // A result counts as success only with a positive resId and a NETWORK or ASSET type;
            // successes are stored and marked recently used.
            if (stickerInfoAfterDownload == null || stickerInfoAfterDownload.resId <= 0 || !(stickerInfoAfterDownload.getResType() == EResType.NETWORK || stickerInfoAfterDownload.getResType() == EResType.ASSET)) {
                this.failCount++;
            } else {
                StickerInfoManager.getInstance().addSticker(stickerInfoAfterDownload);
                StickerInfoManager.getInstance().markRecentlyUsed(stickerInfoAfterDownload.resId);
                this.successCount++;
            }
            if (listener != null) {
                // Progress counts successes only, e.g. 3 successes and 1 failure out of 4 report
                // 0.75.
                listener.onProgress(stickerInfoAfterDownload, (((float) this.successCount) * 1.0f) / ((float) this.total));
            }
            // Finishes once every sticker has reported; success is true only when no download
            // failed.
            if (this.successCount + this.failCount >= this.total) {
                if (listener != null) {
                    listener.onFinish(this.failCount == 0, this.category.listId);
                }
                this.category = null;
                this.stickers = null;
                this.downloading = false;
                this.total = 1;
            }
        }
    }
}
