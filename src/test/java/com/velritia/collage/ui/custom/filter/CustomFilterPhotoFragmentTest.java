/*
 * Runs the custom filter fragment in the edit host. It picks the "Violet" group, then that group's
 * second filter, and checks that the render replaces the photo on screen. Finally it completes the
 * edit and checks that the editor receives that same bitmap and a saved file. Clicks and rendering
 * are paced by helpers. One waits out the click throttle on both clocks, and the other alternates
 * looper idling with short sleeps so background renders can post their results.
 */
package com.velritia.collage.ui.custom.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.common.ActivityLauncher;
import com.velritia.collage.ui.common.BaseEditFragmentActivity;
import com.velritia.collage.ui.custom.filter.view.FilterItemView;
import com.velritia.collage.ui.main.MainActivity;
import com.velritia.collage.ui.tusdk.custom.EditResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomFilterPhotoFragmentTest {

    private EditResult result;

    /**
     * Idles before sleeping in each round. Background work that finishes during the 20 ms sleep is
     * then delivered by the next round's idle. One round therefore covers about 20 ms.
     */
    private static void idle(int rounds) throws Exception {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Waits out the shared click throttle, on the wall clock and on Robolectric's clock. */
    private static void waitOutThrottle() throws Exception {
        Thread.sleep(350);
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS);
    }

    /**
     * Searches only laid-out children of the list, so an item scrolled out of view counts as
     * missing. A missing title throws AssertionError with that title.
     */
    private static FilterItemView itemTitled(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            FilterItemView item = list.getChildAt(i).findViewById(R.id.item_filter);
            TextView titleView = item.getTitleView();
            if (title.contentEquals(titleView.getText())) {
                return item;
            }
        }
        throw new AssertionError("no item " + title);
    }

    @Test
    public void chosenFilterIsShownAndHandedBackToTheEditor() throws Exception {
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 120, 40));
        CustomFilterPhotoFragment fragment = CustomFilterPhotoFragment.newInstance();
        // The callback's second argument is the edit result. Storing it here lets the polling loop
        // below detect completion.
        fragment.setCallback((f, r) -> result = r);
        fragment.setPhotoBitmap(photo);
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityLauncher.startEditFragment(home, fragment);
        Activity editor = Robolectric.buildActivity(BaseEditFragmentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle(5);

        RecyclerView groups = editor.findViewById(R.id.folder_recycler_view);
        waitOutThrottle();
        itemTitled(groups, "Violet").performClick();
        idle(5);
        RecyclerView filters = editor.findViewById(R.id.recycler_view);
        // More than one row is required, because the next step clicks the row at index 1.
        assertTrue("the group's filters are listed", filters.getChildCount() > 1);

        waitOutThrottle();
        filters.getChildAt(1).findViewById(R.id.item_filter).performClick();
        ImageView shown = editor.findViewById(R.id.iv_process_image);
        // 50 rounds, about 1 s, for the filter render to finish and replace the image view's
        // bitmap.
        idle(50);
        Bitmap filtered = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        assertNotSame("the filtered render replaces the photo", photo, filtered);
        // The loading overlay must be hidden again once the render has been shown.
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.ly_loading_container).getVisibility());

        // Called directly rather than through a button, so no throttle wait is needed.
        fragment.onCompleteClick();
        for (int i = 0; i < 100 && result == null; i++) {
            idle(1);
        }
        assertNotNull(result);
        // The exact bitmap object shown on screen must reach the editor, not a copy or a fresh
        // render.
        assertSame("the editor gets the bitmap on screen", filtered, result.bitmap);
        assertTrue("saved for the editor's history", result.file.exists());
    }
}
