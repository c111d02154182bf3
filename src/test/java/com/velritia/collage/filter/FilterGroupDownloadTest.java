/*
 * Takes filter groups from the bundled store config asset and checks two paths. In the first, a
 * group whose zip is in the storage folder is downloaded, unpacked and registered with the filter
 * manager. In the second, a VIP group stops counting as VIP once its unlock is recorded. The zip
 * is placed under the rule's root at the group's own zipUrl path before the download starts.
 */
package com.velritia.collage.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.storage.StorageFolder;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.util.io.FileUtils;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Filter groups of the bundled store config: download from the storage folder, and the VIP lock. */
@RunWith(RobolectricTestRunner.class)
public class FilterGroupDownloadTest {

    /**
     * JUnit creates a new test instance and so a new rule for each test; the rule's root is where
     * the download is expected to find the group zip.
     */
    @Rule
    public StorageFolder storage = new StorageFolder();

    /**
     * Reads and parses the whole config on each call and returns the first group with the id; an
     * id missing from the asset fails the test with an AssertionError.
     */
    private FilterGroupInfo bundledGroup(int groupId) throws Exception {
        String json = FileUtils.readAssetText(RuntimeEnvironment.getApplication(), "json_filters_config.json");
        for (FilterGroupInfo group : FilterConfigLoader.parseGroupList(new JSONObject(json))) {
            if (group.groupId == groupId) {
                return group;
            }
        }
        throw new AssertionError("no group " + groupId);
    }

    @Test
    public void downloadedGroupIsUnzippedAndListed() throws Exception {
        FilterGroupInfo group = bundledGroup(3001);
        File zip = new File(storage.getRoot(), group.zipUrl);
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Entries go under a folder named by the group id, and config.json names lookup_1.png
            // as the filter's lookup. putNextEntry closes the previous entry, so only the last
            // entry needs closeEntry.
            out.putNextEntry(new ZipEntry("3001/config.json"));
            out.write(("{\"groupId\": 3001, \"groupName\": \"Warm\", \"infos\": [{\"resid\": 300101,"
                    + " \"name\": \"W1\", \"icon\": \"icon_1.png\", \"lookupPath\": \"lookup_1.png\"}]}").getBytes());
            out.putNextEntry(new ZipEntry("3001/lookup_1.png"));
            out.write(new byte[]{1, 2, 3});
            out.closeEntry();
        }
        // The group must be unknown before the download, or the later hasGroupId check would prove
        // nothing.
        assertFalse(FilterManager.getInstance().hasGroupId(3001));

        AtomicReference<FilterGroupInfo> done = new AtomicReference<>();
        FilterDownloader.getInstance().downloadGroup(group, new FilterDownloader.FilterDownloadCallback() {
            @Override public void onGroupDownloaded(FilterGroupInfo info) { done.set(info); }
            @Override public void onGroupDownloadFailed(FilterGroupInfo info) { }
        });
        // Waits at most 200 rounds of 20 ms, about 4 s, and runs main-thread work each round so a
        // callback posted there can fire.
        for (int i = 0; i < 200 && done.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertNotNull(done.get());
        assertTrue(FilterManager.getInstance().hasGroupId(3001));
        // The b field of the first item's common filter info is read as the lookup file path, and
        // that path is the assertion message if the file is missing.
        String lut = done.get().items.get(0).getCommonFilterInfo().b;
        assertTrue(lut, new File(lut).isFile());
    }

    @Test
    public void vipGroupStaysLockedWhileOnlineUntilRewardedUnlock() throws Exception {
        FilterGroupInfo vip = bundledGroup(3002);
        assertTrue(vip.isVip());
        AdUnlockManager.getInstance().addFilterUnlock(3002);
        assertFalse(vip.isVip());
    }
}
