/*
 * Decodes Bitmaps from three sources: a named entry in the application's assets, reached through
 * App.getInstance(), a File, or a path string. Each method catches ordinary exceptions, prints the
 * trace and returns null, so a null result covers both a missing source and a failed decode. The
 * two file variants open a buffered stream only when the file exists and close it on every exit
 * path. Throwables that are not Exceptions still close the stream and are then rethrown.
 */
package com.velritia.collage.util;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.velritia.collage.App;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {
    /**
     * If the asset cannot be opened, the IOException is printed and decoding goes ahead with a
     * null stream. Any exception thrown while decoding reaches the outer handler, so the method
     * returns null.
     */
    public static Bitmap loadAssetBitmap(String fileName) {
        Bitmap bitmap1;
        Bitmap bitmap2 = null;
        try {
            InputStream inputStream = null;
            AssetManager assetManager = App.getInstance().getApplicationContext().getAssets();
            try {
                inputStream = assetManager.open(fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
            bitmap1 = BitmapFactory.decodeStream(inputStream);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // bitmap2 is assigned only after both decode and close have finished, so an exception
            // before this point leaves the null it started with.
            bitmap2 = bitmap1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap2;
    }

    public static Bitmap decodeFile(File file) {
        Bitmap bitmap;
        BufferedInputStream bufferedInputStream = null;
        // A null file skips the try block and returns null from the final return.
        if (file == null) {
            bitmap = null;
        } else {
            bufferedInputStream = null;
            bitmap = null;
            try {
                // A file that does not exist skips the stream and returns the null bitmap from
                // inside the try.
                if (file.exists()) {
                    bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                    bitmap = BitmapFactory.decodeStream(bufferedInputStream);
                }
                // Close failures are ignored here because the bitmap has already been decoded.
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException e) {
                    }
                }
                return bitmap;
            } catch (Exception e) {
                bitmap = null;
                e.printStackTrace();
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException e2) {
                    }
                }
                return bitmap;
            } catch (Throwable th) {
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException e3) {
                    }
                }
                throw th;
            }
        }
        return bitmap;
    }

    public static Bitmap decodeFilePath(String str) {
        Bitmap bitmap;
        BufferedInputStream bufferedInputStream = null;
        // TextUtils.isEmpty treats both null and "" as empty, so either one returns null without
        // touching the file system.
        if (TextUtils.isEmpty(str)) {
            bitmap = null;
        } else {
            File file = new File(str);
            bufferedInputStream = null;
            bitmap = null;
            try {
                if (file.exists()) {
                    bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                    bitmap = BitmapFactory.decodeStream(bufferedInputStream);
                }
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException e) {
                    }
                }
                return bitmap;
            } catch (Exception e) {
                bitmap = null;
                e.printStackTrace();
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException e2) {
                    }
                }
                return bitmap;
            } catch (Throwable th) {
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException e3) {
                    }
                }
                throw th;
            }
        }
        return bitmap;
    }
}
