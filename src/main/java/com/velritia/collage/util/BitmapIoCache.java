/*
 * Caches byte arrays on disk through one process-wide instance and a background writer thread.
 * enqueue puts entries on an in-memory queue and wakes the writer. The writer saves the head entry
 * to a file named after its key, records that path, and only then removes the entry from the
 * queue. get reads the recorded file when the key has a path, and otherwise returns bytes still
 * waiting in the queue, so the data can be read both before and after it reaches disk. evict and
 * clearCache drop queued entries and delete files.
 */
package com.velritia.collage.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;

public class BitmapIoCache {
    private static final String TAG = "BitmapIoCache";
    private static BitmapIoCache instance = null;
    private CacheWriter cacheWriter;

    private Context context;
    /**
     * Maps each key, matched exactly, to the file path the writer created; only CacheWriter adds
     * entries.
     */
    private final ConcurrentMap<String, String> pathsByKey = new ConcurrentHashMap<>();
    private File cacheDir;
    /**
     * FIFO of entries not yet on disk; it is also the monitor that the writer waits on and enqueue
     * notifies.
     */
    private final ConcurrentLinkedQueue<CacheEntry> pendingEntries = new ConcurrentLinkedQueue<>();

    private BitmapIoCache(Context ctx) {
        context = ctx;
        // getDir returns an app-private directory and creates it if it is absent.
        cacheDir = ctx.getDir("cache", Context.MODE_PRIVATE);
    }

    /**
     * Matches keys ignoring case and removes only the first match, so later duplicates stay
     * queued.
     */
    private void removePending(String cacheKey) {
        synchronized (pendingEntries) {
            for (CacheEntry e : pendingEntries) {
                if (e.key.compareToIgnoreCase(cacheKey) == 0) {
                    pendingEntries.remove(e);
                    break;
                }
            }
        }
    }

    /**
     * Returns the data of the oldest queued entry whose key matches ignoring case, or null when
     * none does.
     */
    private byte[] findPending(String cacheKey) {
        synchronized (pendingEntries) {
            for (CacheEntry e : pendingEntries) {
                if (e.key.compareToIgnoreCase(cacheKey) == 0) {
                    return e.data;
                }
            }
        }
        return null;
    }

    /**
     * Reads the whole file into memory in 4096-byte chunks; a missing file throws
     * FileNotFoundException to the caller.
     */
    private byte[] readFile(String path) throws IOException {
        File cachedFile = new File(path);
        FileInputStream fis = new FileInputStream(cachedFile);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len = 0;
        while ((len = fis.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }

        byte[] data = bos.toByteArray();
        fis.close();
        bos.close();
        return data;
    }

    public static BitmapIoCache getInstance(Context ctx) {
        // The first call creates the instance and starts its writer; later calls return that same
        // instance whatever context they pass.
        if (instance == null) {
            instance = new BitmapIoCache(ctx);
            instance.start();
        }
        return instance;
    }

    private class CacheEntry {
        public String key;
        public byte[] data;
    }

    public void enqueue(String key, byte[] bmpData) {
        CacheEntry entry = new CacheEntry();
        entry.key = key;
        entry.data = bmpData;
        // notify runs under the lock the writer waits on, so a writer blocked in wait() wakes for
        // this entry.
        synchronized (pendingEntries) {
            pendingEntries.add(entry);
            pendingEntries.notify();
        }
    }

    public void clearCache() {
        synchronized (pendingEntries) {
            pendingEntries.clear();
        }

        if (cacheDir != null) {
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }

    /**
     * Queued entries are dropped first, then any file with a recorded path is deleted; keys with
     * neither are ignored.
     */
    public void evict(List<String> keys) {
        for (String key : keys) {
            removePending(key);
        }

        for (String key : keys) {
            if (pathsByKey.containsKey(key)) {
                String path = pathsByKey.get(key);
                File file = new File(path);
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    public byte[] get(String key) {
        boolean hasKey = false;
        synchronized (pathsByKey) {
            hasKey = pathsByKey.containsKey(key);
        }

        if (hasKey) {
            try {
                // An IOException, e.g. from a file already deleted by evict or clearCache, is
                // printed and the method returns null.
                return readFile(pathsByKey.get(key));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            return findPending(key);
        }
        return null;
    }

    public void start() {
        if (cacheWriter == null) {
            this.cacheWriter = new CacheWriter();
            // The writer runs one step below normal thread priority.
            this.cacheWriter.setPriority(Thread.NORM_PRIORITY - 1);
        }
        this.cacheWriter.start();
    }

    public void stop() {

        // The interrupt ends the writer either inside wait(), through InterruptedException, or at
        // the Thread.interrupted() check after the current entry.
        this.cacheWriter.interrupt();
    }

    private class CacheWriter extends Thread {

        @Override
        public void run() {
            try {
                while (true) {
                    CacheEntry entry = null;
                    if (pendingEntries.size() == 0) {
                        synchronized (pendingEntries) {
                            // Waits with no timeout until enqueue calls notify.
                            pendingEntries.wait();
                        }
                    } else {
                        synchronized (pendingEntries) {
                            // peek rather than poll keeps the entry visible to findPending while
                            // its file is being written.
                            entry = pendingEntries.peek();
                        }

                        // The key is used directly as the file name inside the cache directory.
                        String filePath = cacheDir.getPath() + "/" + entry.key;
                        FileOutputStream fos = new FileOutputStream(new File(filePath));
                        fos.write(entry.data);
                        fos.close();

                        synchronized (pathsByKey) {
                            pathsByKey.put(entry.key, filePath);
                        }

                        synchronized (pendingEntries) {
                            // The entry leaves the queue only after its path is recorded, so a get
                            // in between finds the file.
                            pendingEntries.poll();
                        }

                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("One item cached key:");
                        stringBuilder.append(entry.key);
                    }

                    // Thread.interrupted() clears the flag as it reads it, and a set flag ends the
                    // loop.
                    if (Thread.interrupted()) {
                        break;
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
