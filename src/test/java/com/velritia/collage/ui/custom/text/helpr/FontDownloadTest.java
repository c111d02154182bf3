/*
 * Downloads an online font from the storage folder and checks that the text tools then list it,
 * mark it downloaded and can load it as a typeface. A real font file from the app's assets is
 * copied to the storage path named in the font config. The config JSON is fed to the font
 * utilities, and the download manager's completion callback is awaited by polling.
 */
package com.velritia.collage.ui.custom.text.helpr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.storage.StorageFolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

/** An online font of the font library, downloaded from the storage folder into the text tools' fonts. */
@RunWith(RobolectricTestRunner.class)
public class FontDownloadTest {

    /**
     * A rule giving the test its own storage root. The font's fontUrl is resolved below it.
     */
    @Rule
    public StorageFolder storage = new StorageFolder();

    @Test
    public void downloadedOnlineFontIsOfferedAndLoads() throws Exception {
        File zips = new File(storage.getRoot(), "fonts/zips");
        zips.mkdirs();
        // Copies a real TTF from the assets, so the downloaded file must load as a typeface at the
        // end.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("fonts/Quote.ttf");
             FileOutputStream out = new FileOutputStream(new File(zips, "Brush.ttf"))) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, and the loop stops on any count of zero or less.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        TextStickerUtils utils = TextStickerUtils.getInstance();
        // As the remote config value json_font_config_editor arrives.
        utils.parseOnlineFonts("[{\"resId\": 7001, \"displayName\": \"Brush\", \"fontFileName\": \"Brush.ttf\","
                + " \"fontUrl\": \"fonts/zips/Brush.ttf\", \"isOnlineFont\": true}]");
        TextFontInfo font = utils.findFontByResId(7001);
        assertNotNull(font);
        // Before downloading, the font must not count as downloaded, so the later check proves the
        // download changed that.
        assertFalse(utils.isFontDownloaded(font));

        AtomicReference<TextFontInfo> done = new AtomicReference<>();
        // Only completion records anything. A failed download leaves the reference null and the
        // test fails after the wait below.
        TextFontDownloadManager.getInstance().downloadFont(font, new TextFontDownloadManager.DownloadListener() {
            @Override public void onDownloadProgress(TextFontInfo info, float progress) { }
            @Override public void onDownloadComplete(TextFontInfo info) { done.set(info); }
            @Override public void onDownloadFailed(TextFontInfo info) { }
        });
        // Polls up to 200 rounds of 20 ms, about 4 s, idling the looper so the completion callback
        // is delivered.
        for (int i = 0; i < 200 && done.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // The listener must receive the same object that findFontByResId returned, not a copy.
        assertSame(font, done.get());
        assertTrue(utils.getFontList().contains(font));
        assertTrue(utils.isFontDownloaded(font));
        // Loading a typeface shows the downloaded file is a usable font where the text tools look
        // for it.
        assertNotNull(TextStickerUtils.loadTypeface(RuntimeEnvironment.getApplication(), font));
    }
}
