package com.velritia.collage.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.velritia.collage.App;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saving edited bitmaps: to the app's temp folder (edit steps and hand-offs between screens) or
 * to the user's album, plus the media scan and the temp folder's housekeeping.
 */
public class BitmapUtil {

    private static final String ALBUM_FOLDER = "ArtFilter";

    private static final String TEMP_FOLDER = "edit_temp";

    /** The album folder photos are saved to (Pictures/ArtFilter); created when missing. */
    public static String getSavePath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM_FOLDER);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    private static File getTempDir() {
        File dir = new File(App.getAppContext().getCacheDir(), TEMP_FOLDER);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static BitmapUtils writer() {
        return new BitmapUtils(App.getAppContext());
    }

    /** Saves a JPEG in the album folder under a time-stamped name; null if the folder can't be made. */
    public static File saveBitmapToAlbum(Bitmap bitmap) {
        String name = "ArtFilter_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return writer().saveBitmap(bitmap, getSavePath(), name, Bitmap.CompressFormat.JPEG);
    }

    /** Saves a lossless PNG (alpha kept) in the temp folder under a fresh name. */
    public static File saveBitmapToTemp(Bitmap bitmap) {
        String name = "temp_" + System.currentTimeMillis() + "_" + System.nanoTime();
        return writer().saveBitmap(bitmap, getTempDir().getAbsolutePath(), name, Bitmap.CompressFormat.PNG);
    }

    /** Lets the gallery see a new, changed or deleted file. */
    public static void notifyMediaScan(String path, Context context) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /** Deletes one photo file and tells the gallery; false if it could not be deleted. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        boolean deleted = file.isFile() && file.delete();
        if (deleted) {
            notifyMediaScan(path, App.getAppContext());
        }
        return deleted;
    }

    /** Removes every temp file written by saveBitmapToTemp. */
    public static void clearCache() {
        File[] files = getTempDir().listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
