/*
 * Runs the custom sticker tool inside the edit host activity on a plain blue photo. It checks that
 * a sticker, picked either in the tool's own panel or on the sticker library screen, is drawn into
 * the finished bitmap. openEditor starts the tool as the home screen does and catches the output
 * through the fragment callback. completeAndCheckStickerDrawn presses complete and checks the
 * size, the pixels and the saved file.
 */
package com.velritia.collage.stickers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velritia.artfilter.R;
import com.velritia.collage.stickers.helpr.StickerInfoManager;
import com.velritia.collage.ui.common.ActivityLauncher;
import com.velritia.collage.ui.common.BaseEditFragmentActivity;
import com.velritia.collage.ui.main.MainActivity;
import com.velritia.collage.ui.tusdk.custom.EditResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomStickerPhotoFragmentTest {

    /**
     * Set by the fragment callback when the tool finishes and null until then; the polling loop
     * waits on this.
     */
    private EditResult result;

    /** Opens the sticker tool on a blue photo, as the classic editor does. */
    private Activity openEditor() {
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        CustomStickerPhotoFragment fragment = CustomStickerPhotoFragment.newInstance();
        // The callback stores the EditResult, which is the only way the test sees the output.
        fragment.setCallback((f, r) -> result = r);
        fragment.setPhotoBitmap(photo);
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launch is caught as the home screen's next started intent, and the edit host is
        // built from it so it carries the fragment.
        ActivityLauncher.startEditFragment(home, fragment);
        Activity editor = Robolectric.buildActivity(BaseEditFragmentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    private void completeAndCheckStickerDrawn(Activity editor) throws Exception {
        Thread.sleep(350);
        editor.findViewById(R.id.lsq_completeButton).performClick();
        // Up to 100 rounds of idling plus a 20 ms sleep, about 2 s, for the callback to set
        // result.
        for (int i = 0; i < 100 && result == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull(result);
        assertEquals(300, result.bitmap.getWidth());
        // (150, 150) is the centre of the 300 by 300 photo, where the placed sticker is expected;
        // (5, 5) is a corner the sticker should not reach.
        assertNotEquals("the sticker covers the centre", Color.BLUE, result.bitmap.getPixel(150, 150));
        assertEquals("the photo shows around it", Color.BLUE, result.bitmap.getPixel(5, 5));
        // The result must also point to a file written to disk, not only carry a bitmap.
        assertTrue("saved for the editor's history", result.file.exists());
    }

    @Test
    public void stickerChosenInThePanelIsDrawnIntoTheResult() throws Exception {
        // a sticker the app ships, used before: it heads the panel's first page
        StickerInfoManager.getInstance().markRecentlyUsed(10722);
        Activity editor = openEditor();

        ViewPager pages = editor.findViewById(R.id.view_pager);
        RecyclerView firstPage = pages.getChildAt(0).findViewById(R.id.rv_stickers);
        firstPage.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image).performClick();

        completeAndCheckStickerDrawn(editor);
    }

    @Test
    public void stickerUsedInTheLibraryComesBackForRequest1001AndIsPlaced() throws Exception {
        Activity editor = openEditor();
        Thread.sleep(350);
        // The more button must open the library for a result with request code 1001, which the
        // editor uses to match the reply.
        editor.findViewById(R.id.btn_sticker_more).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(StickerLibActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1001, started.requestCode);

        StickerLibActivity library = Robolectric.buildActivity(StickerLibActivity.class, started.intent).setup().get();
        // onUse with group 101 and sticker 10722 must finish the library with RESULT_OK, carrying
        // both ids as the group_key and rid_key extras.
        library.onUse(101, 10722);
        assertTrue(library.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(library).getResultCode());
        Intent data = shadowOf(library).getResultIntent();
        assertEquals(101, data.getIntExtra("group_key", 0));
        assertEquals(10722, data.getIntExtra("rid_key", 0));

        // Hands the library's reply to the editor as its activity result, as the system would once
        // the library closes; the idle lets the editor place the sticker before completing.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, data);
        ShadowLooper.idleMainLooper();
        completeAndCheckStickerDrawn(editor);
    }
}
