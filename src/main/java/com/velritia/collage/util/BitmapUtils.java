/*
 * Loads images from content URIs as bitmaps that fit a requested size and are rotated by the
 * provider's stored orientation, and saves bitmaps to files. loadBitmap first reads only the image
 * bounds, then decodes with a sample size. If the result is still larger than the request, it
 * shrinks it with a matrix, and then it rotates it. Each intermediate bitmap is recycled once its
 * replacement exists. saveBitmap writes into a given directory or the app cache directory.
 */
package com.velritia.collage.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
   private static final String TAG = "BitmapUtils";
   private static final String[] ORIENTATION_PROJECTION = new String[]{"orientation"};
   private static final int DEFAULT_ROTATION = 0;
   private static final int JPEG_QUALITY = 100;
   private final Context context;

   public BitmapUtils(Context context) {
      this.context = context;
   }

   /**
    * Copies the whole bitmap through the matrix with filtering; the source is not recycled here,
    * so callers recycle it.
    */
   public static Bitmap transformBitmap(@NonNull Bitmap bitmap, Matrix matrix) {
      return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
   }

   private void closeQuietly(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * reqWidth and reqHeight must be nonzero or the integer divisions throw; returns null when the
    * uri cannot be opened or decoded.
    */
   private Bitmap decodeSampledBitmap(Uri uri, int reqWidth, int reqHeight) {
      Bitmap bitmap = null;
      InputStream stream = null;
      try {
         Rect bounds = this.readImageBounds(uri);
         // sample size that fits the image into the requested size in either orientation
         int sampleSize = Math.min(Math.max(bounds.width() / reqWidth, bounds.height() / reqHeight),
                 Math.max(bounds.width() / reqHeight, bounds.height() / reqWidth));
         BitmapFactory.Options options = new BitmapFactory.Options();
         // The sample size is 0 when the image is smaller than the request or its bounds were not
         // read, so it is clamped to 1. Example: 4000x3000 into 1000x800 gives min(max(4,3),
         // max(5,3)) = 4, decoding at 1000x750.
         options.inSampleSize = Math.max(sampleSize, 1);
         options.inPreferredConfig = Bitmap.Config.ARGB_8888;
         // A new stream is opened because the bounds pass consumed and closed the earlier one.
         stream = this.context.getContentResolver().openInputStream(uri);
         bitmap = BitmapFactory.decodeStream(stream, (Rect) null, options);
      } catch (FileNotFoundException e) {
         new StringBuilder().append("FileNotFoundException: ").append(uri);
      } finally {
         this.closeQuietly(stream);
      }

      if (bitmap != null) {
         // Picks the scale that fits the bitmap into the request in whichever orientation allows
         // the larger result, and applies it only when it shrinks. Example: 2000x1500 into
         // 1000x800 gives max(min(0.5,0.53), min(0.4,0.67)) = 0.5, so 1000x750.
         float scale = Math.max(Math.min((float) reqWidth / bitmap.getWidth(), (float) reqHeight / bitmap.getHeight()),
                 Math.min((float) reqHeight / bitmap.getWidth(), (float) reqWidth / bitmap.getHeight()));
         if (scale < 1.0F) {
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            Bitmap scaled = transformBitmap(bitmap, matrix);
            bitmap.recycle();
            bitmap = scaled;
         }
      }

      return bitmap;
   }

   private Rect readImageBounds(Uri uri) {
      Rect rect = new Rect();
      InputStream stream = null;
      try {
         stream = this.context.getContentResolver().openInputStream(uri);
         BitmapFactory.Options options = new BitmapFactory.Options();
         // Only the header is decoded and no pixel memory is allocated; if the stream cannot be
         // opened, the returned rect stays 0x0.
         options.inJustDecodeBounds = true;
         BitmapFactory.decodeStream(stream, (Rect) null, options);
         rect.right = options.outWidth;
         rect.bottom = options.outHeight;
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      } finally {
         this.closeQuietly(stream);
      }

      return rect;
   }

   private int readExifOrientation(Uri uri) {
      // Reads the provider's orientation column; a null cursor or no rows leaves DEFAULT_ROTATION,
      // so no rotation is applied.
      Cursor cursor = this.context.getContentResolver().query(uri, ORIENTATION_PROJECTION, (String) null, (String[]) null, (String) null);
      int orientation = DEFAULT_ROTATION;
      if (cursor != null) {
         if (cursor.moveToNext()) {
            orientation = cursor.getInt(0);
         }
         cursor.close();
      }

      return orientation;
   }

   public Bitmap loadBitmap(Uri uri, int reqWidth, int reqHeight) {
      Bitmap bitmap = this.decodeSampledBitmap(uri, reqWidth, reqHeight);
      if (bitmap != null) {
         // Rotation runs after scaling, so the smaller bitmap is rotated; 90 or 270 degrees swap
         // width and height.
         int rotation = this.readExifOrientation(uri);
         if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate((float) rotation);
            Bitmap rotated = transformBitmap(bitmap, matrix);
            bitmap.recycle();
            bitmap = rotated;
         }
      }

      return bitmap;
   }

   @Nullable
   public File saveBitmap(@NonNull Bitmap bitmap, @Nullable String dirPath, @NonNull String fileName, @NonNull Bitmap.CompressFormat compressFormat) {
      // A null dirPath uses the app cache directory; a given directory is created with its
      // parents, and null is returned if it neither exists nor can be made.
      if (dirPath == null) {
         dirPath = this.context.getCacheDir().getAbsolutePath();
      } else {
         File dir = new File(dirPath);
         if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
         }
      }

      File file = null;
      FileOutputStream stream = null;
      try {
         StringBuilder builder = new StringBuilder();
         builder.append(fileName);
         // PNG gets ".png" and every other format gets ".jpg".
         if (compressFormat == Bitmap.CompressFormat.PNG) {
            builder.append(".png");
         } else {
            builder.append(".jpg");
         }
         file = new File(dirPath, builder.toString());
         stream = new FileOutputStream(file);
         // Quality 100 is the highest lossy setting; PNG is lossless and ignores it.
         bitmap.compress(compressFormat, JPEG_QUALITY, stream);
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      } finally {
         this.closeQuietly(stream);
      }

      return file;
   }
}
