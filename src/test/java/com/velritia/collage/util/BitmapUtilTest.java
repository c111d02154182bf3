/*
 * Round-trips small bitmaps through BitmapUtil's temp and album saves and reads them back from
 * their bytes. The temp save keeps exact pixels and alpha and is removed by clearCache; the album
 * save writes a JPEG into getSavePath that deleteFile removes once.
 */
package com.velritia.collage.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilTest {

    /**
     * An 8 by 4 bitmap whose left four columns are red and right four transparent, so both colour
     * and alpha can be checked after a save.
     */
    private static Bitmap halfRedHalfClear() {
        Bitmap b = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.TRANSPARENT);
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                b.setPixel(x, y, Color.RED);
            }
        }
        return b;
    }

    /** Through the bytes: decodeFile's file-descriptor path needs a JVM flag under Robolectric. */
    private static Bitmap decode(File f) throws Exception {
        byte[] bytes = Files.readAllBytes(f.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void editStepSavedToTempReadsBackPixelForPixelAndIsClearedWithTheCache() throws Exception {
        File temp = BitmapUtil.saveBitmapToTemp(halfRedHalfClear());
        assertTrue(temp.exists());

        Bitmap back = decode(temp);
        assertEquals(8, back.getWidth());
        assertEquals(Color.RED, back.getPixel(1, 1));
        // (6, 1) lies in the clear half; alpha 0 there shows the temp file keeps transparency.
        assertEquals(0, Color.alpha(back.getPixel(6, 1)));

        BitmapUtil.clearCache();
        assertFalse(temp.exists());
    }

    @Test
    public void photoSavedToTheAlbumLandsInTheSavePathAndCanBeDeleted() throws Exception {
        File photo = BitmapUtil.saveBitmapToAlbum(halfRedHalfClear());
        assertEquals(BitmapUtil.getSavePath(), photo.getParent());
        assertTrue(photo.getName().endsWith(".jpg"));
        Bitmap back = decode(photo);
        assertEquals(4, back.getHeight());
        // JPEG is lossy and has no alpha, so the red is only checked to be above 200, not exact.
        assertTrue(Color.red(back.getPixel(1, 1)) > 200);

        assertTrue(BitmapUtil.deleteFile(photo.getAbsolutePath()));
        assertFalse(photo.exists());
        // Once the file is gone, deleting it again reports false rather than throwing.
        assertFalse(BitmapUtil.deleteFile(photo.getAbsolutePath()));
    }
}
