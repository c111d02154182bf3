package com.google.firebase.storage;

import org.junit.rules.TemporaryFolder;

/** A temporary folder that the storage stand-in serves its files from while a test runs. */
public class StorageFolder extends TemporaryFolder {

    @Override
    protected void before() throws Throwable {
        super.before();
        System.setProperty(FirebaseStorage.ROOT_PROPERTY, getRoot().getAbsolutePath());
    }

    @Override
    protected void after() {
        System.clearProperty(FirebaseStorage.ROOT_PROPERTY);
        super.after();
    }
}
