/*
 * Downloads an art-style archive from Firebase Storage at "artstyles/<zipUrl>" into memory. It
 * hands the bytes to `ArtStyleParser.installArtStyle` and reports the outcome through a
 * `DownloadCallback`. A single shared instance is created lazily. The callback may be null, in
 * which case results are simply dropped.
 */
package com.velritia.collage.service.material;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.storage.StorageReference;
import com.velritia.collage.model.ArtStyleInfo;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.RemoteConfigManager;

public class ArtStyleDownloader {
    private static ArtStyleDownloader instance;

    public static ArtStyleDownloader getInstance() {
        if(instance==null){
            synchronized (ArtStyleDownloader.class){
                if(instance==null){
                    instance = new ArtStyleDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * Receives exactly one call per download: `onSuccess3` gets the installed info, and
     * `onFailure3` gets the info that was originally passed in.
     */
    public interface DownloadCallback{
        void onSuccess3(ArtStyleInfo info);
        void onFailure3(ArtStyleInfo info);
    }

    public void downloadArtStyle(ArtStyleInfo info, DownloadCallback callback){
        DebugLog2.verbose("downloadArtStyleInfo zip = "+info.zipUrl);
        StorageReference ref = RemoteConfigManager.getInstance().getStorage().getReference()
                .child("artstyles/"+info.zipUrl);
        // 5*1024*1024 = 5,242,880 bytes. An object larger than this makes `getBytes` fail, and
        // that failure arrives in the failure listener below.
        final long MAX_DOWNLOAD_BYTES =  5*1024*1024;
        // Download in memory with a maximum allowed size of 5MB (5 * 1024 * 1024 bytes)
        ref.getBytes(MAX_DOWNLOAD_BYTES).addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                try{
                    // `installArtStyle` returns null only when the bytes or the info are null.
                    // Otherwise it returns the same info object it was given.
                    ArtStyleInfo artStyleInfo = ArtStyleParser.installArtStyle(bytes,info);
                    if(artStyleInfo!=null){
                        // download success
                        if(callback!=null){
                            callback.onSuccess3(artStyleInfo);
                        }
                    }else{
                        // download failed
                        if(callback!=null){
                            callback.onFailure3(info);
                        }
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    // An exception thrown while unpacking is recorded in Crashlytics and reported
                    // as a failure, so the caller always gets an answer.
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    // download failed
                    if(callback!=null){
                        callback.onFailure3(info);
                    }
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Handle any errors
                FirebaseCrashlytics.getInstance().recordException(e);
                // download failed
                if(callback!=null){
                    callback.onFailure3(info);
                }
            }
        });
    }
}
