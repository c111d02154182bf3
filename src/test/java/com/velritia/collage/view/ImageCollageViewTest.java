/*
 * Drives ImageCollageView with a red and a blue photo in the first two-photo template, laid out
 * 300 wide at a chosen ratio with no gap. The tests check that a ratio change re-lays both cells,
 * that dragging from one cell into the other reports a swap, that the output image scales the
 * layout by OUTPUT_SCALE with each photo in its cell, that flip and rotate of the selected photo
 * reach the output, and that the stored background colour fills the gap.
 */
package com.velritia.collage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.velritia.collage.util.PhotoSharedSettings;
import com.velritia.collage.view.compose.ComposeDataHelper;
import com.velritia.collage.view.compose.framebg.TPhotoCollageComposeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.collage.frames.ComposeInfoRepository;
import app.collage.frames.FrameRatioHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCollageViewTest {
    private ImageCollageView view;
    private List<Bitmap> photos;
    /**
     * Tags of the dragged and the target view, appended in that order by onItemsSwapped.
     */
    private final List<Integer> swapped = new ArrayList<>();

    @Before
    public void setUp() {
        view = new ImageCollageView(RuntimeEnvironment.getApplication(), null);
        photos = new ArrayList<>();
        photos.add(solid(Color.RED));
        photos.add(solid(Color.BLUE));
        view.setItemOnClickListener(new ImageCollageView.ItemListener() {
            @Override
            public void onItemSelected(boolean canReplace, int idx) {
            }

            @Override
            public void onItemsSwapped(View start, View target) {
                swapped.add((Integer) start.getTag());
                swapped.add((Integer) target.getTag());
            }
        });
        view.setImages(photos);
    }

    /** The first two-photo 3:4 template: an upper and a lower half. */
    private static TPhotoCollageComposeInfo halves() {
        return ComposeInfoRepository.getInstance().getComposeInfos(1, 2).get(0);
    }

    private void layOut(int ratioIndex) {
        int width = 300;
        // Height is the width times the ratio's aspect: by the checks below, index 0 gives 300
        // with halves of 150, and index 1 gives 400 with halves of 200. setComposeInfo takes the
        // height before the width.
        int height = (int) (width * FrameRatioHelper.getAspectRatio(ratioIndex));
        view.setComposeInfo(halves(), height, width);
        // With no gap the two halves meet exactly at mid-height, which the exact 150 and 200
        // checks rely on.
        view.setGap(0);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void aRatioChangeReLaysTheCells() {
        layOut(0);
        assertEquals(150, view.getChildAt(1).getHeight());
        assertEquals(150, view.getChildAt(1).getTop());
        layOut(1);
        // Re-laying keeps two children, so the cells are resized rather than added again.
        assertEquals(2, view.getChildCount());
        assertEquals(200, view.getChildAt(1).getHeight());
        assertEquals(200, view.getChildAt(1).getTop());
        assertEquals(300, view.getChildAt(1).getWidth());
    }

    @Test
    public void draggingOneCellOntoAnotherAsksForTheirSwap() {
        layOut(1);
        long t = SystemClock.uptimeMillis();
        // Down at y 100 is inside the upper cell (0 to 200), the moves carry it to 250 and 300 in
        // the lower cell, and the up there reports the swap with tags 0 then 1.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 250, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 150, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 150, 300, 0));
        assertEquals(2, swapped.size());
        assertEquals(0, (int) swapped.get(0));
        assertEquals(1, (int) swapped.get(1));
    }

    @Test
    public void theOutputHasTheRatiosSizeAndEachPhotoInItsCell() {
        layOut(1);
        Bitmap out = view.getOutputImage();
        assertNotNull(out);
        assertEquals(300 * ImageCollageView.OUTPUT_SCALE, out.getWidth());
        assertEquals(400 * ImageCollageView.OUTPUT_SCALE, out.getHeight());
        // A quarter of the height is the middle of the upper cell and three quarters the middle of
        // the lower one.
        assertEquals(Color.RED, out.getPixel(out.getWidth() / 2, out.getHeight() / 4));
        assertEquals(Color.BLUE, out.getPixel(out.getWidth() / 2, out.getHeight() * 3 / 4));
    }

    @Test
    public void theOutputKeepsAFlipAndARotationOfTheSelectedPhoto() {
        Bitmap half = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        half.eraseColor(Color.GREEN);
        // Left half green, right half yellow, each column a single colour, so only horizontal
        // mirroring shows in the probes.
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                half.setPixel(x, y, Color.YELLOW);
            }
        }
        photos.set(0, half);
        view.setImages(photos);
        layOut(1);
        long t = SystemClock.uptimeMillis();
        // A tap on the upper cell selects photo 0 for the flip and rotate below.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 150, 100, 0));
        assertEquals(0, view.getSelectIndex());
        view.flipSelected(true);
        Bitmap out = view.getOutputImage();
        // Flipped: the yellow half is now on the left.
        assertEquals(Color.YELLOW, out.getPixel(out.getWidth() / 4, out.getHeight() / 4));
        // Rotating 180 mirrors both ways; with uniform columns the vertical part can't be seen, so
        // it undoes the horizontal flip and green is back on the left.
        view.rotateSelected(180);
        out = view.getOutputImage();
        assertEquals(Color.GREEN, out.getPixel(out.getWidth() / 4, out.getHeight() / 4));
    }

    @Test
    public void theLastBackgroundColourIsTheNextCollagesBackground() {
        // As the editor stores a colour picked in the background panel.
        PhotoSharedSettings.setCollageBgColor(Color.GREEN);
        PhotoSharedSettings.setCollageBg("");
        view.setCollageBackgroud(ComposeDataHelper.getLastPattern());
        layOut(1);
        // A 10 px gap exposes the background around the cells, and (2, 2) of the output falls in
        // that border.
        view.setGap(10);
        Bitmap out = view.getOutputImage();
        assertEquals(Color.GREEN, out.getPixel(2, 2));
    }

    private static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }
}
