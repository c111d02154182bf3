/* Stand-in for Firebase Storage (not served by the registry): a small working replacement that serves the files under a local folder, named by the system property "firebase.storage.root" (a path below it per object path). */
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class StorageReference {
    private static final Executor IO = Executors.newCachedThreadPool();

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Opens the object for reading; fails as the service does when it doesn't exist. */
    public InputStream openStream() throws StorageException {
        // Unlike the service, objects are read from the local folder that the system property
        // names, not from a storage bucket. While the property is unset, every path is reported as
        // not found.
        File root = storage.root();
        File file = root == null ? null : new File(root, path);
        if (file == null || !file.isFile()) {
            throw new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location: " + getPath());
        }
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage());
        }
    }

    /** Reads the whole object, refusing one larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        TaskCompletionSource<byte[]> source = new TaskCompletionSource<>();
        IO.execute(() -> {
            try (InputStream in = openStream()) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    if (out.size() > maxDownloadSizeBytes) {
                        throw new StorageException(StorageException.ERROR_UNKNOWN, "the maximum allowed buffer size was exceeded.");
                    }
                }
                source.setResult(out.toByteArray());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /** Copies the object into destinationFile. */
    public FileDownloadTask getFile(File destinationFile) {
        FileDownloadTask task = new FileDownloadTask();
        IO.execute(() -> {
            try (InputStream in = openStream(); OutputStream out = new FileOutputStream(destinationFile)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    total += n;
                }
                task.succeed(total);
            } catch (Exception e) {
                task.fail(e);
            }
        });
        return task;
    }

    @Override
    public String toString() {
        return "gs://local" + getPath();
    }
}
