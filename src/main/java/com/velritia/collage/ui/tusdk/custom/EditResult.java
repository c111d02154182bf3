/*
 * Pairs an edited bitmap with a file; CustomAdjustFragment fills only the bitmap.
 */
package com.velritia.collage.ui.tusdk.custom;

import android.graphics.Bitmap;

import java.io.File;

public class EditResult {
    public File file;
    public Bitmap bitmap;

    public EditResult() {

    }

}
