/*
 * Opens the art-style editor on a saved photo and checks three things: the style list, that
 * applying the first style replaces the shown bitmap, and that saving writes a JPEG and opens the
 * share screen. The test places a style archive under a temporary storage root before anything
 * starts. It builds the editor from the intent that start2 fires, so the editor reads exactly the
 * extras start2 packs. The image view's bitmap reference is the signal that a style was applied.
 * Comparing pixels would not work, because the styled pixels are expected to equal the photo's.
 */
package com.velritia.collage.ui.artlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;
import com.velritia.artfilter.R;
import com.velritia.collage.ui.share.PhotoShareActivity;
import com.velritia.collage.util.BitmapUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A captured photo opened in the art-style editor: the bundled styles, one applied (model downloaded first), saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArtLabEditActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearStorage() {
        // The storage root is a JVM-wide system property. Clearing it after each test stops later
        // tests from resolving storage into this test's temporary folder, which JUnit deletes.
        System.clearProperty(FirebaseStorage.ROOT_PROPERTY);
    }

    @Test
    public void appliesDownloadedStyleAndSaves() throws Exception {
        File root = folder.newFolder("storage");
        // Points the storage root at the temporary folder. The archive at artstyles/art_4001.zip
        // below it then holds one entry, art_4001.bin, of four bytes.
        System.setProperty(FirebaseStorage.ROOT_PROPERTY, root.getAbsolutePath());
        new File(root, "artstyles").mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(root, "artstyles/art_4001.zip")))) {
            zip.putNextEntry(new ZipEntry("art_4001.bin"));
            zip.write(new byte[]{1, 2, 3, 4});
            zip.closeEntry();
        }
        // A 60x40 photo of one flat colour, so any pixel, such as the centre (30, 20), reads back
        // the same colour. PNG at quality 100 keeps it lossless.
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 40, 90));
        File photoFile = folder.newFile("capture.jpg");
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Application app = RuntimeEnvironment.getApplication();
        // The application context is used as the caller. Robolectric records the started intent
        // rather than launching it, so the next line picks it up.
        ArtLabEditActivity.start2(app, photoFile.getAbsolutePath(), 1);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        ArtLabEditActivity activity = Robolectric.buildActivity(ArtLabEditActivity.class, started).setup().get();
        // Runs work the editor posted during setup, so the style list is bound before it is
        // inspected.
        ShadowLooper.idleMainLooper();

        RecyclerView styles = activity.findViewById(R.id.rv_art_styles);
        assertEquals(2, styles.getAdapter().getItemCount());
        // Both items must be laid out as children, not just counted by the adapter, for
        // getChildAt(0) to have a view to click.
        assertEquals(2, styles.getChildCount());
        ImageView image = activity.findViewById(R.id.iv_art_image);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();

        styles.getChildAt(0).performClick();
        // Polls for up to 250 rounds of 20 ms, about 5 s of wall clock. Each round idles the main
        // looper so results posted from background work get delivered. The loop ends as soon as
        // the view holds a different bitmap object.
        for (int i = 0; i < 250 && ((BitmapDrawable) image.getDrawable()).getBitmap() == shown; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Bitmap styled = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertNotSame(shown, styled);
        // The stand-in runtime hands the pixels back unchanged.
        assertEquals(Color.rgb(200, 40, 90), styled.getPixel(30, 20));

        activity.findViewById(R.id.btn_save).performClick();
        Intent share = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        // Exactly one file is expected, so the save folder must hold no earlier output.
        File[] saved = new File(BitmapUtil.getSavePath()).listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        Bitmap savedBitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The saved JPEG keeps the photo's 60x40 size through styling and saving.
        assertTrue(savedBitmap.getWidth() == 60 && savedBitmap.getHeight() == 40);
    }
}
