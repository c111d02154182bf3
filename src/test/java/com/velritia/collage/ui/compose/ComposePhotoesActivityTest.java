/*
 * Opens the collage editor the way the photo picker does: a list of image paths in the
 * "CollageIds" extra. The test waits for both photos to appear as cells, then presses save and
 * follows the share intent to the written file. Both waits poll with wall-clock sleeps plus
 * main-looper idling, because loading and saving finish off the main thread.
 */
package com.velritia.collage.ui.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.share.PhotoShareActivity;
import com.velritia.collage.view.ImageCollageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/** The collage editor as the picker opens it: the photos in their cells, saved and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposePhotoesActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes an 80x60 PNG of one colour into the temporary folder and returns its path, giving
     * each cell a distinct real image to decode.
     */
    private String photo(String name, int color) throws Exception {
        File file = folder.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void twoPhotosFillTwoCellsAndSaveHandsTheImageToTheShareScreen() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo("a.png", Color.RED));
        paths.add(photo("b.png", Color.BLUE));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComposePhotoesActivity.class);
        intent.putStringArrayListExtra("CollageIds", paths);
        ComposePhotoesActivity activity = Robolectric.buildActivity(ComposePhotoesActivity.class, intent).setup().get();

        ImageCollageView collage = null;
        // The collage view is looked up again on every round, since it may not exist yet or may
        // hold fewer than two cells. The wait is capped at 300 rounds of 10 ms.
        for (int i = 0; i < 300 && (collage == null || collage.getChildCount() < 2); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            collage = activity.findViewById(R.id.imageCollageView);
        }
        assertEquals(2, collage.getChildCount());

        Thread.sleep(350); // the save button drops clicks within 300 ms of another throttled click
        activity.findViewById(R.id.layout_next).performClick();
        Intent share = null;
        for (int i = 0; i < 300 && share == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            // Polls the same way for the share intent. The first intent returned is consumed, so
            // the loop ends on it.
            share = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        Uri saved = share.getParcelableExtra("photo_uri");
        // Treats the URI's path as a file path, so the save must hand over a file URI.
        byte[] bytes = Files.readAllBytes(new File(saved.getPath()).toPath());
        Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertNotNull(image);
        // The output is rendered at the on-screen collage width multiplied by OUTPUT_SCALE. Any
        // mismatch means the saved image was scaled differently from the view.
        assertEquals(collage.getWidth() * ImageCollageView.OUTPUT_SCALE, image.getWidth());
    }
}
