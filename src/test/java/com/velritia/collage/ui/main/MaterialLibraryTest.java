/*
 * Checks the home screen's material library in two tests: the bundled groups listed under each tab
 * with their lock labels, and a background group's detail screen downloading a prepared zip into
 * the app cache. shownList idles the main looper and lays the list out by hand so its rows exist
 * as child views, and rowText reads one label from a row. The download test points the storage
 * root property at a temporary folder, and the @After step clears it.
 */
package com.velritia.collage.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;
import com.velritia.artfilter.R;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.service.material.BackgroundGridsManager;
import com.velritia.collage.ui.photoselector.NewSinglePhotoSelectorActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The home's material library: group lists per tab, the group detail screen and its download. */
@RunWith(RobolectricTestRunner.class)
public class MaterialLibraryTest {

    /**
     * Holds the zip that the download test serves; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @After
    public void clearStorage() {
        // The property is JVM-wide, so clearing it keeps later tests from reading a deleted
        // temporary folder.
        System.clearProperty(FirebaseStorage.ROOT_PROPERTY);
    }

    private static RecyclerView shownList(MainActivity home) {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the list loads 200 ms after it is shown
        ViewGroup container = home.findViewById(R.id.library_container);
        RecyclerView list = container.findViewById(R.id.filter_recycle_view);
        // Without a measure and layout pass the RecyclerView creates no child views, and
        // getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabsListTheBundledGroupsWithTheirLocks() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView stickers = shownList(home);
        // Three sticker groups: the first is named, the second is locked behind an ad and the
        // third behind a rating.
        assertEquals(3, stickers.getAdapter().getItemCount());
        assertEquals("Smiles", rowText(stickers, 0, R.id.tv_name));
        assertEquals(home.getString(R.string.unlock_ad), rowText(stickers, 1, R.id.tv_download));
        assertEquals(home.getString(R.string.rate_to_unlock), rowText(stickers, 2, R.id.tv_download));

        ViewGroup tabs = home.findViewById(R.id.ly_library_tabs);
        tabs.getChildAt(2).performClick(); // Backgrounds
        RecyclerView patterns = shownList(home);
        assertEquals(2, patterns.getAdapter().getItemCount());
        assertEquals("Dots", rowText(patterns, 0, R.id.tv_name));
    }

    @Test
    public void detailScreenDownloadsTheGroupIntoTheCache() throws Exception {
        System.setProperty(FirebaseStorage.ROOT_PROPERTY, storage.getRoot().getAbsolutePath());
        // The zip sits at pattern/<group id>.zip under the root. Its entries hold only their own
        // names as bytes, since the test checks only that the unpacked files exist.
        File zip = new File(storage.getRoot(), "pattern/2001.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[] {"dots_1.png", "dots_2.png"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes());
                out.closeEntry();
            }
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.ly_library_tabs)).getChildAt(2).performClick();
        shownList(home).getChildAt(0).performClick(); // the "Dots" row
        Intent detail = Shadows.shadowOf(home).getNextStartedActivity();
        // The detail screen is built from the intent that the row click recorded.
        GroupInfoDetailActivity screen = Robolectric.buildActivity(GroupInfoDetailActivity.class, detail).setup().get();

        RecyclerView items = screen.findViewById(R.id.recycle_view);
        assertEquals(1 + 2, items.getAdapter().getItemCount()); // header and the two patterns
        TextView button = screen.findViewById(R.id.tv_download);
        assertEquals(screen.getString(R.string.download), button.getText().toString());

        screen.findViewById(R.id.btn_download_group).performClick();
        // Polls at most 200 rounds of 20 ms, about four seconds, until the manager lists group
        // 2001.
        for (int i = 0; i < 200 && BackgroundGridsManager.getInstance().findGroupById(2001) == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // One more idle runs UI updates posted after the group is registered, before the button
        // text is checked.
        ShadowLooper.idleMainLooper();
        PatternGroupInfo installed = BackgroundGridsManager.getInstance().findGroupById(2001);
        assertNotNull(installed);
        File pattern = new File(installed.getBgInfos().get(0).getImageURL());
        assertTrue(pattern.isFile());
        // The first pattern's image path must lie inside the app's private resCache directory.
        assertTrue(pattern.getAbsolutePath().startsWith(screen.getDir("resCache", Context.MODE_PRIVATE).getAbsolutePath()));
        assertEquals(screen.getString(R.string.use), button.getText().toString());

        // "Use" opens the photo picker for the background tool with this group.
        screen.findViewById(R.id.btn_download_group).performClick();
        Intent picker = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(NewSinglePhotoSelectorActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(2001, picker.getIntExtra("groupId", 0));
    }
}
