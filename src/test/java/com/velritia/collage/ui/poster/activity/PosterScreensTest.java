/*
 * Drives the poster flow under Robolectric with native graphics, so bitmaps hold real pixels. One
 * test starts the compose screen with two generated photos and poster 102, waits for both to load,
 * presses Save and decodes the file handed to the share screen to check its size and which photo
 * fills each mask. The other hosts the poster library fragment, lays out its list by hand and taps
 * the first two-photo poster to check the picker intent. Both poll by sleeping and idling the main
 * looper, because loading and saving finish after the call that starts them.
 */
package com.velritia.collage.ui.poster.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.photoselector.NewPhotoSelectorActivity;
import com.velritia.collage.ui.poster.PosterInfoManager;
import com.velritia.collage.ui.share.PhotoShareActivity;
import com.velritia.collage.util.ui.ImageSizeUtils;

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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The poster library and the poster editor it leads to. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterScreensTest {

    /**
     * A fresh folder per test holds the generated photos and is removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a 60 by 40 PNG of one solid colour and returns its path; PNG is lossless, so the
     * colour reaches the poster unchanged before any scaling.
     */
    private String photo(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Compares only red, green and blue, each within 40, because the saved poster is rescaled and
     * its pixels may drift from the pure colours; alpha is not compared.
     */
    private static void assertNear(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 40);
        assertEquals(Color.green(expected), Color.green(actual), 40);
        assertEquals(Color.blue(expected), Color.blue(actual), 40);
    }

    /** The picker hands two photos and poster 102 on: they fill its masks in pick order, Save writes the poster and opens sharing. */
    @Test
    public void photosFillThePosterMasksInOrderAndSaveWritesThePoster() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterComposeActivity.class)
                .putStringArrayListExtra("CollageIds", new ArrayList<>(Arrays.asList(
                        photo("first.png", Color.RED), photo("second.png", Color.BLUE))))
                .putExtra("post_resid", 102);
        PosterComposeActivity activity = Robolectric.buildActivity(PosterComposeActivity.class, intent).setup().get();
        // Up to 300 rounds of 10 ms, about 3 s, until both photos are loaded; the sleep lets any
        // background loading progress and idling runs what was posted to the main thread. If time
        // runs out the test goes on and fails at the checks below.
        for (int i = 0; i < 300 && activity.bitmaps.size() < 2; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        activity.findViewById(R.id.btn_save).performClick();
        Intent share = null;
        // Saving also finishes later, so poll up to 500 rounds for the started activity; if none
        // starts, share stays null and the next line throws.
        for (int i = 0; i < 500 && share == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            share = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(((Uri) share.getParcelableExtra("photo_uri")).getPath())) {
            saved = BitmapFactory.decodeStream(in);
        }
        // The poster is the default target width wide and keeps a 1080 by 1350 frame's ratio; with
        // a width of 720, say, the height is 720 * 1350 / 1080 = 900, scale is 2/3, and the probes
        // land at (360, 226) and (360, 626).
        int width = ImageSizeUtils.getDefaultTargetSize();
        assertEquals(width, saved.getWidth());
        assertEquals(width * 1350 / 1080, saved.getHeight());
        float scale = width / 1080f;
        assertNear(Color.RED, saved.getPixel((int) (540 * scale), (int) (340 * scale)));
        assertNear(Color.BLUE, saved.getPixel((int) (540 * scale), (int) (940 * scale)));
    }

    /** The library lists the bundled posters by photo count; tapping one opens the picker for it. */
    @Test
    public void libraryListsBundledPostersAndOpensThePickerForOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PosterMaterialFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // The list has no parent to size it, so it is measured and laid out by hand; without a
        // layout no view holders exist and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        // Nine headers, "1 Photo" to "9 Photos", and the posters under them; 102 heads "2 Photos".
        assertEquals(9 + PosterInfoManager.getInstance().getInfoList().size(), list.getAdapter().getItemCount());
        // Position 0 is the "1 Photo" header and the one-photo posters follow it, so the "2
        // Photos" header sits at 1 plus their count; with three one-photo posters it is position 4
        // and poster 102 is position 5.
        int header = 1 + PosterInfoManager.getInstance().listByMaskCount(1).size();
        TextView title = list.findViewHolderForAdapterPosition(header).itemView.findViewById(R.id.tv_title);
        assertEquals("2 Photos", title.getText().toString());
        list.findViewHolderForAdapterPosition(header + 1).itemView.findViewById(R.id.iv_image).performClick();

        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals(NewPhotoSelectorActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(102, picker.getIntExtra("post_resid", 0));
        assertEquals(2, picker.getIntExtra("imageCount", 0));
    }
}
