package com.velritia.collage.ui.adjust;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.velritia.artfilter.R;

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
}
