/*
 * Decodes a list of photo URIs one by one on a single background thread shared by every task, then
 * posts the results to the main thread. Settings are read when the background run reaches them, so
 * set them before execute. Each successful decode posts a running count, and one final post
 * delivers either the whole list or a failure, both with the task's requestCode. Each photo is
 * read twice: once for its bounds and once to decode at a power-of-two sample size, with a final
 * exact scale when still larger than maxSize.
 */
package com.velritia.collage.ui.photoselector;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.velritia.collage.App;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes picked photos (content URIs or file paths) off the main thread, each scaled so that its
 * longer side is at most maxSize, and hands the bitmaps back on the main thread in the order given.
 */
public class ImageLoadTask {

    public interface PhotoSelectCallback {
        /** The decoded photos, in the order of the URIs; requestCode is the one set on the task. */
        void onImagesLoaded(ArrayList<Bitmap> bitmaps, int requestCode);

        /** No photo could be decoded. */
        default void onLoadFailed(int requestCode) {
        }

        /** How many photos are decoded so far. */
        default void onCountChanged(int count) {
        }
    }

    /**
     * One static thread for all instances, so loads from separate tasks run one after another in
     * the order execute was called.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Read again inside each main-thread post, so a callback set to null before a post runs
     * suppresses that delivery.
     */
    private volatile PhotoSelectCallback callback;
    private ArrayList<Uri> uris = new ArrayList<>();
    /**
     * Caps how many successfully decoded bitmaps are kept; URIs that fail to decode do not count
     * toward it.
     */
    private int maxCount = Integer.MAX_VALUE;
    private int maxSize = 1080;
    private int requestCode;

    public void setCallback(PhotoSelectCallback callback) {
        this.callback = callback;
    }

    public void setUris(ArrayList<Uri> uris) {
        this.uris = uris;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /** Loads the URIs of the given lists, or those set with setUris when none is given. */
    @SafeVarargs
    public final void execute(ArrayList<Uri>... lists) {
        // The URIs are copied here on the calling thread, so later changes to the given lists or
        // to setUris do not affect this run.
        final ArrayList<Uri> toLoad = new ArrayList<>();
        if (lists == null || lists.length == 0) {
            toLoad.addAll(uris);
        } else {
            for (ArrayList<Uri> list : lists) {
                toLoad.addAll(list);
            }
        }
        executor.execute(() -> load(toLoad));
    }

    private void load(ArrayList<Uri> toLoad) {
        final ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (Uri uri : toLoad) {
            // With maxCount 2 and three URIs where the first fails, the second and third are
            // loaded and the loop then ends.
            if (bitmaps.size() >= maxCount) {
                break;
            }
            Bitmap bitmap = decode(uri);
            if (bitmap != null) {
                bitmaps.add(bitmap);
                final int count = bitmaps.size();
                // These posts are queued before the final post below, so the main thread sees
                // every count before the result.
                mainHandler.post(() -> {
                    PhotoSelectCallback cb = callback;
                    if (cb != null) {
                        cb.onCountChanged(count);
                    }
                });
            }
        }
        mainHandler.post(() -> {
            PhotoSelectCallback cb = callback;
            if (cb == null) {
                return;
            }
            // An empty list means no URI decoded, including when none were given.
            if (bitmaps.isEmpty()) {
                cb.onLoadFailed(requestCode);
            } else {
                cb.onImagesLoaded(bitmaps, requestCode);
            }
        });
    }

    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Bounds-only pass: it reads the size without allocating pixels, so the stream must be
            // opened again for the real decode.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            // A size of zero or less means the stream could not be parsed as an image.
            if (longSide <= 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size while the halved long side still reaches maxSize. Example:
            // long side 4000 and maxSize 1080 gives 2000, so the size becomes 2; 1000 is below
            // 1080, so it stays 2 and the decode is about 2000 on its long side.
            while (longSide / (options.inSampleSize * 2) >= maxSize) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = open(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Continuing the example, a 2000×1500 decode gets scale 0.54 and becomes 1080×810;
            // Math.max keeps each side at least 1 pixel.
            if (side > maxSize) {
                float scale = maxSize / (float) side;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                // createScaledBitmap can return its source unchanged, and recycling it then would
                // invalidate the result.
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private InputStream open(Uri uri) throws Exception {
        String scheme = uri.getScheme();
        // A URI without a scheme is treated like a file URI and read from its path; any other
        // scheme goes through the app's ContentResolver.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return new java.io.FileInputStream(uri.getPath());
        }
        return App.getAppContext().getContentResolver().openInputStream(uri);
    }
}
