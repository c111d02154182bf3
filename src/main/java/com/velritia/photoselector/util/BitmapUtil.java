package com.velritia.photoselector.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velritia.collage.ui.smudge.BlurUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Bitmap decoding and pixel helpers for the picker, previews and the segmentation model.
 */
public class BitmapUtil {

    /**
     * Decodes a file; when memory runs out it retries at half and then quarter size. Null if the
     * file can't be decoded.
     */
    public static Bitmap decodeFileSafely(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        for (int sample = 1; sample <= 4; sample *= 2) {
            options.inSampleSize = sample;
            try {
                return BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /** The centred width x height region of the bitmap (clamped to its size), unscaled. */
    public static Bitmap centerCrop(Bitmap bitmap, int width, int height) {
        int w = Math.min(width, bitmap.getWidth());
        int h = Math.min(height, bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
    }

    /** Crops the centre to the target's aspect ratio, then scales it to exactly width x height. */
    public static Bitmap cropAndScale(Bitmap bitmap, int width, int height) {
        float scale = Math.min(bitmap.getWidth() / (float) width, bitmap.getHeight() / (float) height);
        Bitmap cropped = centerCrop(bitmap, Math.round(width * scale), Math.round(height * scale));
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }

    /**
     * A blurred copy: the image is shrunk so the radius spans a few pixels, blurred with
     * BlurUtils, and scaled back to its size.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, int radius) {
        int factor = Math.max(1, radius / 4);
        int w = Math.max(1, bitmap.getWidth() / factor);
        int h = Math.max(1, bitmap.getHeight() / factor);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        Bitmap blurred = BlurUtils.blur(small, Math.max(1, radius / factor));
        return Bitmap.createScaledBitmap(blurred, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /**
     * The bitmap scaled to width x height as R, G, B floats per pixel, row by row, each
     * (value - mean) / std: the input layout of the segmentation model.
     */
    public static FloatBuffer toNormalizedFloatBuffer(Bitmap bitmap, int width, int height, float mean, float std) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        FloatBuffer buffer = ByteBuffer.allocateDirect(pixels.length * 3 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        for (int c : pixels) {
            buffer.put((((c >> 16) & 0xff) - mean) / std);
            buffer.put((((c >> 8) & 0xff) - mean) / std);
            buffer.put(((c & 0xff) - mean) / std);
        }
        buffer.rewind();
        return buffer;
    }
}
