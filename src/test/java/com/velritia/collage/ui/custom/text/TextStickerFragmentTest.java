/*
 * Adds the text "HELLO" to a blue 400x400 photo through the text sticker fragment in the edit
 * host. It checks that the result returned to the listener has drawn pixels and a saved file. The
 * screen is driven by pressing the input button, setting the text, confirming the input and
 * pressing complete, each through a click helper that waits out the throttle and then idles the
 * looper.
 */
package com.velritia.collage.ui.custom.text;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.common.ActivityLauncher;
import com.velritia.collage.ui.common.BaseEditFragmentActivity;
import com.velritia.collage.ui.main.MainActivity;
import com.velritia.collage.ui.tusdk.custom.EditResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStickerFragmentTest {

    /**
     * Filled by the listener given to setListener2. It stays null until the fragment reports a
     * result.
     */
    private EditResult result;

    private static void click(View view) throws InterruptedException {
        Thread.sleep(350); // the buttons drop clicks closer than 300 ms
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void typedTextIsDrawnIntoTheSavedPhoto() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        TextStickerFragment fragment = TextStickerFragment.newInstance();
        fragment.setListener2((f, r) -> result = r);
        fragment.setPhotoBitmap(photo);
        ActivityLauncher.startEditFragment(home, fragment);
        Activity activity = Robolectric.buildActivity(BaseEditFragmentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        click(activity.findViewById(R.id.btn_text_input));
        ((EditText) activity.findViewById(R.id.edit_text_input)).setText("HELLO");
        click(activity.findViewById(R.id.btn_input_complete));
        click(activity.findViewById(R.id.lsq_completeButton));
        // Waits up to 100 rounds of about 20 ms for the fragment to produce and deliver its
        // result.
        for (int i = 0; i < 100 && result == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertNotNull(result);
        int changed = 0;
        // Samples every second pixel on both axes, 200 x 200 = 40,000 points. More than 20 that
        // are not pure blue means text was drawn over the photo.
        for (int x = 0; x < 400; x += 2) {
            for (int y = 0; y < 400; y += 2) {
                if (result.bitmap.getPixel(x, y) != Color.BLUE) {
                    changed++;
                }
            }
        }
        assertTrue("the text is drawn over the photo: " + changed, changed > 20);
        assertTrue("saved for the editor's history", result.file.exists());
    }
}
