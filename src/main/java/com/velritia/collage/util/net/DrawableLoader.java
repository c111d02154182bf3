package com.velritia.collage.util.net;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads drawables off the calling thread and keeps them in a map of soft references keyed by
 * URL.
 */
public class DrawableLoader {
    public Map<String, SoftReference<Drawable>> drawableCache = new HashMap<>();

    public interface DrawableCallback {
        void onSuccess(Drawable drawable);

        void onError(Exception e);
    }

    // Create a thread pool with 5 threads for concurrent downloads
    private ExecutorService executor = Executors.newFixedThreadPool(5);

    // Handler to post results to the main thread
    private final Handler mainHandler = new Handler();

    /**
     * Returns the cached drawable at once when it is still held; otherwise returns null and
     * delivers the result later through the callback. A cache hit never invokes the callback.
     */
    public Drawable loadDrawableAsync(final String url, final DrawableCallback callback) {
        if (drawableCache.containsKey(url)) {
            SoftReference<Drawable> ref = drawableCache.get(url);
            // The soft reference may already have been cleared by the garbage collector, in which
            // case the drawable is downloaded again.
            if(ref.get() != null){
                return ref.get();
            }
        }

        // Use ExecutorService to execute the download task in a separate thread
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Download the drawable in the background thread
                    final Drawable drawable = downloadDrawable(url);

                    // This writes to the plain HashMap from a pool thread while the caller reads
                    // it on another thread, with no synchronization. A null drawable is cached as
                    // a reference to null.
                    drawableCache.put(url,new SoftReference<>(drawable));

                    // Post the result to the main thread using Handler
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(drawable);
                        }
                    });
                } catch (final Exception e) {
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
     * createFromStream may return null for data it cannot decode, and that null is passed on to
     * onSuccess.
     */
    protected Drawable downloadDrawable(String imageUrl) {
        try {
            InputStream inputStream = new URL(imageUrl).openStream();
            Drawable drawable = Drawable.createFromStream(inputStream, "image.png");
            return drawable;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
