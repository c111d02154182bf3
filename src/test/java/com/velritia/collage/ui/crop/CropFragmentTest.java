/*
 * Runs the crop screen inside the generic edit host and checks the bitmap it reports through its
 * completion callback. Each test builds the fragment with a callback that stores into the result
 * field. The fragment is passed to the launcher from the home activity, and the host is then built
 * from the intent that was recorded. Clicks go through a helper that waits out the buttons' click
 * throttle before each press.
 */
package com.velritia.collage.ui.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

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

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropFragmentTest {

    /**
     * Written only by the fragment's callback. Null after cancel means the callback reported no
     * result.
     */
    private EditResult result;

    private Activity openCrop(Bitmap bitmap) {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        CropFragment fragment = CropFragment.newInstance(r -> result = r);
        fragment.setBitmap(bitmap);
        ActivityLauncher.startEditFragment(home, fragment);
        Intent started = shadowOf(home).getNextStartedActivity();
        // The host activity is built from the recorded intent, because Robolectric does not launch
        // it by itself.
        return Robolectric.buildActivity(BaseEditFragmentActivity.class, started).setup().get();
    }

    private static void click(View view) throws InterruptedException {
        Thread.sleep(350); // the buttons drop clicks closer than 300 ms
        view.performClick();
        // Idles after the click so work the click posted runs before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rotateThenSquareRatioGivesSquareOfTheShortSide() throws Exception {
        // A 400x300 photo turned right becomes 300x400. A 1:1 crop of that is bounded by the short
        // side, 300, and the check allows down to 290 for any inset of the crop box.
        Activity activity = openCrop(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));

        click(activity.findViewById(R.id.btn_rotate_right));
        click(activity.findViewById(R.id.crop_scroll_view).findViewWithTag("1-1"));
        click(activity.findViewById(R.id.btn_complete));

        assertNotNull(result);
        assertEquals(result.bitmap.getWidth(), result.bitmap.getHeight());
        assertTrue("about 300 px: " + result.bitmap.getWidth(),
                result.bitmap.getWidth() >= 290 && result.bitmap.getWidth() <= 300);
    }

    @Test
    public void cancelReportsNoResultAndFreeRatioKeepsTheWholePhoto() throws Exception {
        Activity activity = openCrop(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        // Seeds a non-null result, so the null check after cancel proves the callback actually
        // reported null and that this is not just the initial value.
        result = new EditResult();
        click(activity.findViewById(R.id.btn_cancel));
        assertEquals(null, result);

        // Complete is pressed on the same host after cancel. With the free ratio the whole 400x300
        // photo must come back, within 4 px on each side.
        click(activity.findViewById(R.id.btn_complete));
        assertTrue(Math.abs(result.bitmap.getWidth() - 400) <= 4);
        assertTrue(Math.abs(result.bitmap.getHeight() - 300) <= 4);
    }
}
