/*
 * Checks posters under native graphics: a bundled config parsed into masks and a text decoration,
 * tapping and editing that text, and a downloaded poster zip that is registered, listed by mask
 * count and rendered. open sets the canvas size, config and photos on a PosterComposeView, then
 * measures and lays it out by hand at 540 pixels wide, since the view is never attached to a
 * window.
 */
package com.velritia.collage.ui.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.google.firebase.storage.StorageFolder;
import com.velritia.collage.model.EResType;
import com.velritia.collage.ui.poster.model.TDecorateInfo;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;
import com.velritia.collage.ui.poster.view.DecorateTextRender;
import com.velritia.collage.ui.poster.view.PosterComposeView;
import com.velritia.collage.util.ui.ImageSizeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Posters: bundled and downloaded configs, photos in their masks, text decorations, the output. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterComposeTest {

    @Rule
    public StorageFolder storage = new StorageFolder();

    private static Bitmap solid(int color) {
        // Small single-colour bitmaps make the pixel checks on the output unambiguous.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The poster laid out at 540 pixels wide, as the editor lays it out in its canvas. */
    private static PosterComposeView open(TPhotoComposeInfo poster, Bitmap... photos) {
        PosterComposeView view = new PosterComposeView(RuntimeEnvironment.getApplication());
        int width = 540;
        // Height keeps the poster's aspect: poster 102, at 1080 by 1350, gives 540 by 675.
        int height = Math.round(width * poster.height / poster.width);
        view.setCanvasSize(width, height);
        view.setComposeInfo(poster);
        view.applyComposeInfo();
        view.setMaskImages(new ArrayList<>(Arrays.asList(photos)));
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    @Test
    public void bundledConfigIsParsedIntoMasksAndDecorations() {
        TPhotoComposeInfo poster = PosterInfoManager.getInstance().findById(102);

        assertEquals(EResType.ASSET, poster.getResType());
        assertEquals(2, poster.imageCount);
        assertEquals(1350f, poster.height, 0f);
        assertEquals(new RectF(60, 660, 1020, 1220), poster.photoMaskInfoArray.get(1).backgroundFrame);
        TDecorateInfo text = poster.decorateInfoArray.get(0);
        assertTrue(text.isText());
        assertTrue(text.editable);
        assertEquals("Together", text.text);
        assertEquals(Color.WHITE, text.textColor);
        assertTrue(PosterInfoManager.getInstance().listByMaskCount(2).contains(poster));
    }

    @Test
    public void tappedTextDecorationShowsTheEditedText() {
        PosterComposeView view = open(PosterInfoManager.getInstance().findById(102), solid(Color.RED), solid(Color.BLUE));
        // The text's frame is 60,1240 960x90 in poster units, half that on this canvas.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 270, 642, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 270, 642, 0));

        assertTrue(view.hasSelectedDecorate());
        // setTextString edits the decoration that the tap selected.
        view.setTextString("Our day");
        assertEquals("Our day", ((DecorateTextRender) view.getSelectedDecorate()).getText());
    }

    @Test
    public void downloadedPosterIsListedAndOpens() throws Exception {
        // A minimal config: one mask, a square 1080 poster, and icon and background files named as
        // zip entries.
        String config = "{\"resId\":\"201\",\"width\":1080,\"height\":1080,\"icon\":\"icon.png\","
                + "\"backgroundImagePath\":\"bg.png\",\"photoMaskInfoArray\":[{\"backgroundFrame\":\"100,100,400,400\","
                + "\"innerFrame\":\"0,0,400,400\"}]}";
        // The zip goes under the storage root at the same relative path that the info's zipUrl
        // names.
        File zip = new File(storage.getRoot(), "poster/poster_201.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("config.json"));
            out.write(config.getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("icon.png"));
            out.write(png(Color.GREEN));
            out.putNextEntry(new ZipEntry("bg.png"));
            out.write(png(Color.GREEN));
        }
        TPhotoComposeInfo remote = new TPhotoComposeInfo();
        remote.resId = 201;
        remote.zipUrl = "poster/poster_201.zip";
        AtomicReference<TPhotoComposeInfo> done = new AtomicReference<>();

        PosterDownloadManager.getInstance().downloadZip(remote, new PosterDownloadManager.SingleDownloadListener() {
            @Override public void onSuccess(TPhotoComposeInfo info) { done.set(info); }
            @Override public void onFailed(TPhotoComposeInfo info) { }
        });
        // Up to 200 rounds of 20 ms for onSuccess. onFailed does nothing, so a failed download
        // shows up at the null check below.
        for (int i = 0; i < 200 && done.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        TPhotoComposeInfo listed = PosterInfoManager.getInstance().findById(201);
        assertNotNull(listed);
        // The downloaded poster is marked NETWORK, unlike the bundled ASSET one.
        assertEquals(EResType.NETWORK, listed.getResType());
        assertTrue(PosterInfoManager.getInstance().listByMaskCount(1).contains(listed));
        assertNotNull(listed.getIconBitmap());
        Bitmap result = open(listed, solid(Color.RED)).getImageResult();
        // The corner shows the green background. 300 poster units in, inside the mask, shows the
        // red photo.
        assertEquals(Color.GREEN, result.getPixel(5, 5));
        // The poster is square, so the width scales both coordinates: at 540 pixels, 540 * 300 /
        // 1080 = 150.
        assertEquals(Color.RED, result.getPixel(result.getWidth() * 300 / 1080, result.getWidth() * 300 / 1080));
    }

    private static byte[] png(int color) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the solid colour survives decoding; the quality argument has no
        // effect for PNG.
        solid(color).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }
}
