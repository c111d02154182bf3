/*
 * Saves a blank 300 by 200 bitmap to the album, opens the share screen for it from the main
 * editor, waits for the photo to appear and then presses More to check the share intent. The share
 * screen is built from the exact intent the editor started, so the extras that launch puts in are
 * what it reads.
 */
package com.velritia.collage.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.main.MainActivity;
import com.velritia.collage.util.BitmapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoShareActivityTest {

    /** After a save the screen shows the photo; More shares it through the FileProvider. */
    @Test
    public void showsTheSavedPhotoAndSharesItsContentUri() throws Exception {
        // As on a device, the public Pictures folder lies in external storage.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        File saved = BitmapUtil.saveBitmapToAlbum(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        PhotoShareActivity.launch(editor, Uri.fromFile(saved));
        PhotoShareActivity share = Robolectric.buildActivity(PhotoShareActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        ImageView photo = share.findViewById(R.id.iv_photo);
        // The photo appears after setup, so poll up to 200 rounds of 10 ms, about 2 s; if it never
        // does, the drawable stays null and the width check below throws.
        for (int i = 0; i < 200 && photo.getDrawable() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(300, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());

        share.findViewById(R.id.btn_share_more).performClick();
        // More starts a chooser whose EXTRA_INTENT is the send intent; its stream has to be a
        // content URI from the app's FileProvider with read permission granted, since the
        // receiving app reads the photo through that grant and not through the file URI passed to
        // launch.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.velritia.artfilter.fileprovider", stream.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
