/*
 * Downloads an online font file from Firebase Storage into the local font directory and reports
 * progress to a listener. While the real download runs, an Rx interval sends ten timed progress
 * ticks on the main thread. When the storage task succeeds or fails, it cancels those ticks and
 * reports the outcome. A successful download registers the font with TextStickerUtils before the
 * listener hears of completion. No per-download state is kept in the instance, so the one shared
 * instance from getInstance serves any number of calls.
 */
package com.velritia.collage.ui.custom.text.helpr;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import analytics.Analytics;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.RemoteConfigManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class TextFontDownloadManager {
    private final String tag = "TextFontDownloadManager";
    private static TextFontDownloadManager instance;

    public TextFontDownloadManager() {
    }

    /**
     * Double-checked lazy creation. The outer check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each creating an instance.
     */
    public static TextFontDownloadManager getInstance() {
        if (instance == null) {
            synchronized (TextFontDownloadManager.class) {
                if (instance == null) {
                    instance = new TextFontDownloadManager();
                }
            }
        }
        return instance;
    }

    public void downloadFont(TextFontInfo font, DownloadListener listener) {
        // A null font or a missing URL fails at once. The listener gets onDownloadFailed, possibly
        // with null, and no timer or download is started.
        if (font == null || TextUtils.isEmpty(font.fontUrl)) {
            if (listener != null) {
                listener.onDownloadFailed(font);
            }
            Analytics.logEvent("FontDownloadError", "fontName", font==null?"null":String.valueOf(font.displayName));
            return;
        }

        Analytics.logEvent("TextFont_Download_Event", "name", font.displayName);
        // A one-element array lets the anonymous observer store its Disposable, so both storage
        // callbacks can later dispose and clear it.
        final Disposable[] unFinishTaskDisposable = new Disposable[1];
        // Simulated progress emits 1 to 10 every 200 ms from time zero, so ticks report 1/11 ≈
        // 0.09 up to 10/11 ≈ 0.91 over about 1.8 s. It never reaches 1.0, which is kept for real
        // completion.
        Observable.intervalRange(1, 10, 0, 200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        unFinishTaskDisposable[0] = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (listener != null) {
                            listener.onDownloadProgress(font, aLong / 11.0f);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // The local file name matches the remote object name, which is what loadTypeface and
        // isFontDownloaded later look for in the same directory.
        File localFile = new File(TextStickerUtils.getInstance().getFontDirectory() + "/" + font.fontFileName);
        FirebaseStorage storage = RemoteConfigManager.getInstance().getStorage();

        StorageReference storageRef = storage.getReference();
        // Builds the remote object path; for example, fontFileName "Quote.ttf" gives
        // fonts/zips/Quote.ttf.
        StorageReference fontsRef = storageRef.child(String.format("fonts/zips/%s", font.fontFileName));
        fontsRef.getFile(localFile)
                .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        DebugLog2.verbose("downloadFont onSuccess.");
                        // Runs before the listener callbacks, so any list or archive change
                        // addFont makes is already under way when onDownloadComplete runs.
                        TextStickerUtils.getInstance().addFont(font);
                        try {
                            // Stops the timed ticks so no lower progress value arrives after the
                            // final 1.0. Nulling the slot makes this cleanup happen once.
                            if (unFinishTaskDisposable[0] != null) {
                                unFinishTaskDisposable[0].dispose();
                                unFinishTaskDisposable[0] = null;
                            }
                            if (listener != null) {
                                listener.onDownloadProgress(font, 1.0f);
                                listener.onDownloadComplete(font);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                DebugLog2.verbose("downloadFont onFailure.");
                try {
                    // Same cleanup as on success, so a failed download does not keep sending
                    // progress ticks.
                    if (unFinishTaskDisposable[0] != null) {
                        unFinishTaskDisposable[0].dispose();
                        unFinishTaskDisposable[0] = null;
                    }
                    if (listener != null) {
                        listener.onDownloadFailed(font);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    /**
     * Callbacks for one download. Progress is a fraction from 0 to 1, with 1.0 sent only on
     * success, and onDownloadFailed may receive null when downloadFont was given null.
     */
    public interface DownloadListener {
        void onDownloadProgress(TextFontInfo fontInfo, float progress);

        void onDownloadComplete(TextFontInfo fontInfo);

        void onDownloadFailed(TextFontInfo fontInfo);
    }
}
