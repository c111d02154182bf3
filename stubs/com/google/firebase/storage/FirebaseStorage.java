/* Stand-in for Firebase Storage (not served by the registry): a small working replacement that serves the files under a local folder, named by the system property "firebase.storage.root" (a path below it per object path). */
package com.google.firebase.storage;

import java.io.File;

public final class FirebaseStorage {
    /** The setting naming the local folder the objects are served from. */
    public static final String ROOT_PROPERTY = "firebase.storage.root";

    private static FirebaseStorage instance;

    private long maxDownloadRetryTimeMillis = 600000L;
    private long maxOperationRetryTimeMillis = 120000L;

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public void setMaxDownloadRetryTimeMillis(long millis) {
        maxDownloadRetryTimeMillis = millis;
    }

    public void setMaxOperationRetryTimeMillis(long millis) {
        maxOperationRetryTimeMillis = millis;
    }

    /** The folder named by the setting, or null while none is set. */
    File root() {
        String root = System.getProperty(ROOT_PROPERTY);
        return root == null || root.isEmpty() ? null : new File(root);
    }
}
