/*
 * Launches the adjust fragment on a blank photo, takes the AdjustFilter off the GPUImageView in
 * its GL container, and checks that one slider serves every tool with its own value. It moves
 * brightness to 100, switches to contrast and moves it to 100, then switches back and expects the
 * slider to show brightness's 100 again with the filter value kept.
 */
package com.velritia.collage.ui.tusdk.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.adjust.AdjustFilter;
import com.velritia.collage.ui.common.ActivityLauncher;
import com.velritia.collage.ui.common.BaseEditFragmentActivity;
import com.velritia.collage.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

@RunWith(RobolectricTestRunner.class)
public class CustomAdjustFragmentTest {

    @Test
    public void eachToolKeepsItsSliderAndTheFirstMoveAfterASwitchApplies() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The listener does nothing; only the filter values and the slider are checked.
        CustomAdjustFragment fragment = CustomAdjustFragment.newInstance((f, r) -> { });
        fragment.setPhotoBitmap(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        ActivityLauncher.startEditFragment(home, fragment);
        Activity activity = Robolectric.buildActivity(BaseEditFragmentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        SeekBar slider = activity.findViewById(R.id.scn_opacity_seekbar);
        ViewGroup container = activity.findViewById(R.id.gl_container);
        // Read straight from the view, the filter shows the values the slider writes into it.
        AdjustFilter filter = (AdjustFilter) ((GPUImageView) container.getChildAt(0)).getFilter();

        slider.setProgress(100);                       // brightness, the first tool
        assertEquals(1f, filter.getValue("brightness"), 1e-4);

        // Wait more than 300 ms before the tool click, the gap the edit buttons need between
        // clicks.
        Thread.sleep(350);
        activity.findViewById(R.id.ly_action_wrapview).findViewWithTag("adjust_contrast").performClick();
        slider.setProgress(100);                       // contrast starts at 50, the slider shows it
        // The same progress of 100 gives contrast 1.3 where brightness got 1, so each tool maps
        // the slider to its own values.
        assertEquals(1.3f, filter.getValue("contrast"), 1e-4);

        Thread.sleep(350);
        activity.findViewById(R.id.ly_action_wrapview).findViewWithTag("adjust_brightness").performClick();
        assertEquals(100, slider.getProgress());
        assertEquals(1f, filter.getValue("brightness"), 1e-4);
    }
}
