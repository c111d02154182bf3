/* Stand-in for Firebase Storage (not served by the registry): a small working replacement that serves the files under a local folder, named by the system property "firebase.storage.root" (a path below it per object path). */
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** A file download; its listeners run on the main thread. */
public class FileDownloadTask {
    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();

    FileDownloadTask() {
    }

    void succeed(long bytes) {
        source.setResult(new TaskSnapshot(bytes));
    }

    void fail(Exception e) {
        source.setException(e);
    }

    public Task<TaskSnapshot> getTask() {
        return source.getTask();
    }

    public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    public static class TaskSnapshot {
        private final long bytesTransferred;

        TaskSnapshot(long bytesTransferred) {
            this.bytesTransferred = bytesTransferred;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }
    }
}
