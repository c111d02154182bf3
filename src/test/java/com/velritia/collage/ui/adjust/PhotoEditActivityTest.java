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
import android.view.View;
import android.widget.EditText;

import com.velritia.artfilter.R;
import com.velritia.collage.model.EResType;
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
}
