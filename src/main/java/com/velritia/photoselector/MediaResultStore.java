package com.velritia.photoselector;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos the last MediaStore scan found, in scan order, shared by the scanner (which fills it
 * on its worker threads) and the pickers (which read it on the main thread).
 */
public class MediaResultStore {

    private static final MediaResultStore instance = new MediaResultStore();

    private final List<PhotoItem> photos = new ArrayList<>();

    public static MediaResultStore getInstance() {
        return instance;
    }

    public synchronized void addPhoto(PhotoItem item) {
        photos.add(item);
    }

    public synchronized void clear() {
        photos.clear();
    }

    /** A copy, so a scan still running does not change the list the caller holds. */
    public synchronized List<PhotoItem> getPhotos() {
        return new ArrayList<>(photos);
    }
}
