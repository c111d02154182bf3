/*
 * Downloads a picture-in-picture resource zip from Firebase Storage, turns it into a PIPResInfo
 * with PipZipParser and registers it with PipResourceManager. Every outcome is passed to an
 * optional DownloadCallback: a successful parse, a null parse result, an exception while handling
 * the bytes, or a failed download. The class is a lazily created singleton.
 */
package com.velritia.collage.pip.helper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.velritia.collage.model.PIPResInfo;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.RemoteConfigManager;

public class PipDownloader {

    private static PipDownloader instance;

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from each creating an instance.
     */
    public static PipDownloader getInstance() {
        if (instance == null) {
            synchronized (PipDownloader.class) {
                if (instance == null) {
                    instance = new PipDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * Runs asynchronously and returns at once; resInfo.zipUrl is used as a path under the storage
     * root. The callback may be null, and the failure methods always receive the original resInfo,
     * not a parsed one.
     */
    public void downloadPipInfo(PIPResInfo resInfo, DownloadCallback callback) {
        DebugLog2.verbose("downloadPipInfo zip = " + resInfo.zipUrl);
        // getBytes caps the download at 1024 * 1024 * 5 = 5,242,880 bytes; a larger file fails and
        // reaches the failure listener below.
        RemoteConfigManager.getInstance().getStorage()
                .getReference()
                .child(resInfo.zipUrl)
                .getBytes(1024 * 1024 * 5)
                .addOnSuccessListener(new OnSuccessListener<byte[]>() {
                    @Override
                    public void onSuccess(byte[] bytes) {
                        try {
                            // A null result means the bytes could not be turned into a resource
                            // and is reported as a failure.
                            PIPResInfo info = PipZipParser.parse(bytes, resInfo);
                            if (info != null) {
                                // Registration comes before the callback, so the listener already
                                // finds the new entry in the manager's list; a resId that is
                                // already present is ignored there.
                                PipResourceManager.getInstance().addNetworkResource(info);
                                if (callback != null) {
                                    callback.onSuccess2(info);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure2(resInfo);
                                }
                            }
                        } catch (Exception e) {
                            // Covers exceptions from parsing and from registration, which both run
                            // on the success path.
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                            if (callback != null) {
                                callback.onFailure2(resInfo);
                            }
                        }


                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Handle any errors
                FirebaseCrashlytics.getInstance().recordException(e);
                // Reached for storage errors, including a file over the size cap.
                if (callback != null) {
                    callback.onFailure2(resInfo);
                }
            }
        });
    }

    /**
     * onSuccess2 gets the parsed resource; onFailure2 gets the info that was requested.
     */
    public interface DownloadCallback {
        void onSuccess2(PIPResInfo pipResInfo);

        void onFailure2(PIPResInfo pipResInfo);
    }
}
