package com.velritia.collage.ui.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velritia.artfilter.R;
import com.velritia.collage.model.EResType;
import com.velritia.collage.util.PhotoSharedSettings;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.stickers.view.StickerComposeView;
import com.velritia.collage.ui.custom.text.TextStickerComposeView;
import com.velritia.collage.util.BitmapUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/** The photo editor as the app starts it: startWithImage with a photo's uri. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoEditActivityTest {
    private PhotoEditActivity activity;

    @Before
    public void openPhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(0, 0, 200));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoEditActivity.startWithImage(caller, Uri.fromFile(file).toString());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        activity = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void photoOpensInTheEditor() {
        Bitmap shown = activity.getEditBitmap();
        assertEquals(300, shown.getWidth());
        assertEquals(200, shown.getHeight());
        View container = activity.findViewById(R.id.image_container);
        assertEquals(1.5f, container.getWidth() / (float) container.getHeight(), 0.02f);
    }

    /** The photo saved into the album by the Save button. */
    private Bitmap save() throws Exception {
        File album = new File(BitmapUtil.getSavePath());
        File[] before = album.listFiles();
        activity.findViewById(R.id.lsq_doneButton).performClick();
        File[] after = album.listFiles();
        assertEquals((before == null ? 0 : before.length) + 1, after.length);
        File newest = after[0];
        for (File f : after) {
            if (f.lastModified() >= newest.lastModified()) {
                newest = f;
            }
        }
        byte[] jpeg = java.nio.file.Files.readAllBytes(newest.toPath());
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    @Test
    public void placedStickerIsInTheSavedPhoto() throws Exception {
        StickerInfo sticker = new StickerInfo();
        sticker.setResType(EResType.ASSET);
        sticker.src = "stickers/sticker_res_10171/src.png";
        StickerComposeView layer = activity.findViewById(R.id.view_sticker);
        layer.addSticker(sticker, true);
        assertTrue(layer.hasStickers());

        Bitmap saved = save();
        assertEquals(300, saved.getWidth());
        int changed = 0;
        for (int x = 100; x < 200; x += 4) {
            if (saved.getPixel(x, 100) != saved.getPixel(5, 5)) {
                changed++;
            }
        }
        assertTrue(changed > 0);
    }

    @Test
    public void typedTextIsDrawnIntoTheSavedPhoto() throws Exception {
        TextStickerComposeView layer = activity.findViewById(R.id.view_text_sticker);
        layer.prepareTextInput();
        layer.showTextInput();
        View input = activity.findViewById(R.id.layout_input_container);
        assertEquals(View.VISIBLE, input.getVisibility());
        ((EditText) input.findViewById(R.id.edit_text_input)).setText("HELLO");
        input.findViewById(R.id.btn_input_complete).performClick();
        assertNotEquals(View.VISIBLE, input.getVisibility());
        assertTrue(!layer.hasNoText());

        Bitmap saved = save();
        int changed = 0;
        for (int x = 0; x < 300; x += 2) {
            if (saved.getPixel(x, 100) != saved.getPixel(5, 5)) {
                changed++;
            }
        }
        assertTrue(changed > 0);
    }

    /** Opens a tool by its button in the editor's tool bar. */
    private View openTool(String name) {
        ViewGroup bar = activity.findViewById(R.id.ly_bottom_action);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (name.contentEquals(((TextView) bar.getChildAt(i)).getText())) {
                bar.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        return activity.findViewById(R.id.ly_action_container);
    }

    private String undoLabel() {
        return String.valueOf(activity.findViewById(R.id.btn_undo).getContentDescription());
    }

    @Test
    public void doodleStrokeMarksThePhoto() {
        View panel = openTool("Doodle");
        View doodle = activity.getDoodleView();
        assertEquals(View.VISIBLE, doodle.getVisibility());
        long t = SystemClock.uptimeMillis();
        float y = doodle.getHeight() / 2f;
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int x = 30; x < doodle.getWidth() - 20; x += 10) {
            doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, doodle.getWidth() - 20, y, 0));
        panel.findViewById(R.id.lsq_completeButton).performClick();
        ShadowLooper.idleMainLooper();

        Bitmap edited = activity.getEditBitmap();
        assertEquals(300, edited.getWidth());
        int marked = 0;
        for (int x = 20; x < 280; x += 4) {
            if (edited.getPixel(x, 100) != Color.rgb(0, 0, 200)) {
                marked++;
            }
        }
        assertTrue(marked > 20);
        assertEquals("Undo Doodle", undoLabel());
    }

    @Test
    public void fitPadsThePhotoToTheRatioWithTheChosenColour() throws Exception {
        View panel = openTool("Fit");
        panel.findViewById(R.id.btn_11).performClick();
        panel.findViewById(R.id.ly_background_tab).performClick();
        androidx.recyclerview.widget.RecyclerView colours = listIn(panel.findViewById(R.id.collage_bg_color_scroll_view));
        colours.getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        panel.findViewById(R.id.btn_complete).performClick();
        ShadowLooper.idleMainLooper();

        Bitmap fitted = activity.getEditBitmap();
        assertEquals(fitted.getWidth(), fitted.getHeight());
        int colour = PhotoSharedSettings.getPhotoEditorBgColor();
        assertNotEquals(0, colour);
        assertEquals(colour, fitted.getPixel(fitted.getWidth() / 2, 5));
        assertEquals(Color.rgb(0, 0, 200), fitted.getPixel(fitted.getWidth() / 2, fitted.getHeight() / 2));
        assertEquals("Undo Fit", undoLabel());
    }

    /** The RecyclerView of a list view in a panel. */
    private static androidx.recyclerview.widget.RecyclerView listIn(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView list = listIn(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
