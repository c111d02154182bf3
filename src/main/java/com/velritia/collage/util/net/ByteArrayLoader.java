package com.velritia.collage.util.net;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads raw bytes off the calling thread and delivers the result or the error through a
 * Handler.
 */
public class ByteArrayLoader {
    public Map<String, String> cache = new HashMap<>();

    public interface ByteCallback {
        void onSuccess(byte[] bytes);
        void onError(Exception e);
    }

    // Create a thread pool with 5 threads for concurrent downloads
    private ExecutorService executor = Executors.newFixedThreadPool(5);

    // Handler to post results to the main thread
    private final Handler mainHandler = new Handler();

    /**
     * Always returns null; the bytes arrive only through the callback. The callback runs on the
     * thread whose Looper backed the Handler at construction.
     */
    public byte[] loadBytesAsync(final String url, final ByteCallback callback) {

            // Use ExecutorService to execute the download task in a separate thread
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Download the bytes in the background thread
                        final byte[] bytes = downloadBytes(url);

                        // Post the result to the main thread using Handler
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(bytes);
                            }
                        });
                    } catch (final Exception e) {
                        // Every failure reaches onError wrapped in a RuntimeException, so callers
                        // read the real cause from getCause().
                        final Exception err = new RuntimeException(e);
                        // Post the error to the main thread using Handler
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(err);
                            }
                        });
                    }
                }
            });

            return null;
    }

    /**
     * Blocks until the whole body is read, so it must not run on the main thread. Any failure is
     * rethrown as a RuntimeException.
     */
    public byte[] downloadBytes(String imageUrl) {
        try {
            InputStream in = new URL(imageUrl).openStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            byte[] buffer = new byte[4096];
            int bytesRead = -1;
            // read returns -1 only at end of stream; a read of 0 bytes just loops again.
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }

            byte[] bytes = out.toByteArray();
            // The streams are closed only on success; if reading throws, they are left open.
            out.close();
            in.close();
            return bytes;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
