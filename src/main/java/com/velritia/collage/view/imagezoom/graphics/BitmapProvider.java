/*
 * Lets a caller obtain the Bitmap an object holds.
 */
package com.velritia.collage.view.imagezoom.graphics;

import android.graphics.Bitmap;

public interface BitmapProvider {
    Bitmap getBitmap();
}
