/*
 * Downloads a filter group's package from Firebase Storage, parses it with
 * FilterConfigLoader.loadNetworkGroup, registers the parsed group with FilterManager and then
 * reports through an optional callback. One shared downloader comes from getInstance. The result
 * arrives asynchronously through the Storage task listeners, after downloadGroup has returned.
 */
package com.velritia.collage.filter;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.velritia.collage.util.RemoteConfigManager;

public class FilterDownloader {

    private static FilterDownloader instance;

    public static FilterDownloader getInstance() {
        if (instance == null) {
            synchronized (FilterDownloader.class) {
                if (instance == null)
                    instance = new FilterDownloader();
            }
        }
        return instance;
    }

    public void downloadGroup(final FilterGroupInfo groupInfo, final FilterDownloadCallback callback) {
        FirebaseStorage storage = RemoteConfigManager.getInstance().getStorage();
        StorageReference ref = storage.getReference();
        // zipUrl is resolved with child(), so it is treated as a path under the storage root.
        StorageReference groupRef = ref.child(groupInfo.zipUrl);

        //限制下载文件大小为5MB
        groupRef.getBytes(5 * 1024 * 1024).addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                // The try also covers addGroup and onGroupDownloaded, so an exception thrown by
                // either ends in onGroupDownloadFailed with the original groupInfo.
                try {
                    FilterGroupInfo information = FilterConfigLoader.loadNetworkGroup(bytes, groupInfo);
                    // A null parse result reaches neither callback method.
                    if (information != null) {
                        //添加到 FilterManager
                        FilterManager.getInstance().addGroup(information);

                        if (callback != null) {
                            callback.onGroupDownloaded(information);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onGroupDownloadFailed(groupInfo);
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Also reached when the object is larger than the 5 MB getBytes limit, since
                // getBytes fails the task rather than truncating the data.
                if (callback != null) {
                    callback.onGroupDownloadFailed(groupInfo);
                }
            }
        });
    }


    public interface FilterDownloadCallback {
        void onGroupDownloaded(FilterGroupInfo resInformation);

        void onGroupDownloadFailed(FilterGroupInfo info);
    }
}
