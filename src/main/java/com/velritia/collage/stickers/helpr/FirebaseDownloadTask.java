/*
 * Fetches one sticker file from Firebase Storage as an Observable that emits the sticker's resId,
 * racing the download against a 30-second timer. subscribe starts a TimeoutObserver that shares a
 * one-slot Disposable array and the pending flag with the success and failure callbacks. Each
 * ending path disposes the timer through that slot, and pending lets only the first of a failure
 * or a timeout emit an error.
 */
package com.velritia.collage.stickers.helpr;

import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.RemoteConfigManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

class FirebaseDownloadTask implements ObservableOnSubscribe<Integer> {
    final int resId;
    final StickerDownloadManager manager;
    final String url;
    final String fileName;
    /**
     * True until a failure or timeout has emitted its error; TimeoutObserver sets it again when
     * the timer is subscribed.
     */
    boolean pending;

    FirebaseDownloadTask(StickerDownloadManager manager, int resId, String url, String fileName) {
        this.manager = manager;
        this.resId = resId;
        this.url = url;
        this.fileName = fileName;
        pending = true;
    }

    private static void onFileDownloaded(String url, int resId, String fileName, ObservableEmitter emitter, Disposable[] disposableRef, byte[] data) {
        DebugLog2.verbose("tmw--- firebase download file onSuccess src = " + url);
        // A fetch that succeeds completes with resId only if StickerHelper.hasResourceFile accepts
        // the bytes; otherwise it errors.
        if (StickerHelper.hasResourceFile(data, resId, fileName)) {
            emitter.onNext(resId);
            emitter.onComplete();
        } else {
            emitter.onError(new Error("download failed"));
        }
        // Cancels the 30-second timer so TimeoutObserver.onComplete does not run after this
        // result.
        Disposable disposable = disposableRef[0];
        if (disposable != null) {
            disposable.dispose();
            disposableRef[0] = null;
        }
    }

    private void onFileFailed(int resId, ObservableEmitter emitter, Disposable[] disposableRef, Exception error) {
        DebugLog2.verbose("tmw--- firebase download file onFailure id = " + resId);
        if (pending) {
            emitter.onError(new Error("download failed"));
            pending = false;
        }
        Disposable disposable = disposableRef[0];
        if (disposable != null) {
            disposable.dispose();
            disposableRef[0] = null;
        }
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        // A sticker StickerInfoManager already holds needs no timer or network request.
        if (StickerInfoManager.getInstance().containsSticker(resId)) {
            emitter.onNext(resId);
            emitter.onComplete();
            return;
        }
        Disposable[] disposableRef = new Disposable[1];
        Observable.timer(30, TimeUnit.SECONDS).subscribe(new TimeoutObserver(this, disposableRef, emitter));
        // getBytes caps the download at 5242880 bytes (5 MiB); a larger file reaches the failure
        // listener instead.
        RemoteConfigManager.getInstance().getStorage().getReference().child(url).getBytes(5242880L).addOnSuccessListener(data -> {
            onFileDownloaded(url, resId, fileName, emitter, disposableRef, data);
        }).addOnFailureListener(e -> {
            onFileFailed(resId, emitter, disposableRef, e);
        });
    }
}
