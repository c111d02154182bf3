/*
 * Parses background pattern groups from the bundled home config and runs the pattern downloader
 * against zips placed in the storage folder rule. A zip that is present must unpack to files on
 * disk, and the grid manager must then list the group as a network resource. A missing zip must
 * report failure and leave the group unlisted. A VIP group stops being VIP once its unlock is
 * added.
 */
package com.velritia.collage.service.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.storage.StorageFolder;
import com.velritia.collage.helpr.AdUnlockManager;
import com.velritia.collage.model.EResType;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.util.io.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Background pattern groups downloaded from the storage folder, and their VIP lock. */
@RunWith(RobolectricTestRunner.class)
public class PatternDownloadTest {

    /**
     * A new rule for each test, so a zip written in one test is absent in the others;
     * missingZipReportsFailure relies on this.
     */
    @Rule
    public StorageFolder storage = new StorageFolder();

    /**
     * Writes one entry per name, with "content of" plus the name as its bytes, so no unpacked file
     * is empty; parent folders are made first in case zipUrl names a subfolder.
     */
    static void writeZip(File zip, String... names) throws Exception {
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                out.write(("content of " + name).getBytes());
                out.closeEntry();
            }
        }
    }

    /**
     * Polls up to 200 times with 20 ms sleeps and idles the main looper each time so callbacks
     * posted there run. It returns once done is true or after about 4 s without failing, which
     * leaves a timeout for the caller's asserts to report.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A group of the bundled home config, parsed as the background manager parses it. */
    private PatternGroupInfo bundledGroup(int groupId) {
        String json = FileUtils.readAssetText(RuntimeEnvironment.getApplication(), "json_home_pattern_config.json");
        for (PatternGroupInfo group : PatternGroupUtil.parseGroups(json)) {
            if (group.resId == groupId) {
                return group;
            }
        }
        throw new AssertionError("no group " + groupId);
    }

    @Test
    public void downloadedGroupIsUnzippedAndListed() throws Exception {
        PatternGroupInfo group = bundledGroup(2001);
        // The zip goes under the rule's root at the group's zipUrl and holds an icon named after
        // the group plus two pattern images.
        writeZip(new File(storage.getRoot(), group.zipUrl), "2001_icon.jpg", "dots_1.png", "dots_2.png");
        AtomicReference<PatternGroupInfo> result = new AtomicReference<>();

        PatternDownloader.getInstance().download(group, new PatternDownloader.PatternDownloadListener() {
            @Override public void onSuccess4(PatternGroupInfo g) { result.set(g); }
            @Override public void onFailure4(PatternGroupInfo g) { }
            @Override public void onProgress(float progress) { }
        });
        waitFor(() -> result.get() != null);

        assertNotNull(result.get());
        PatternGroupInfo listed = BackgroundGridsManager.getInstance().findGroupById(2001);
        assertNotNull(listed);
        // A downloaded group is typed NETWORK, and its first pattern's image URL is a path to a
        // local file taken from the unpacked zip.
        assertEquals(EResType.NETWORK, listed.getResType());
        PatternInfo first = listed.getBgInfos().get(0);
        assertTrue(new File(first.getImageURL()).isFile());
    }

    @Test
    public void missingZipReportsFailure() throws Exception {
        AtomicReference<Boolean> failed = new AtomicReference<>();
        // No zip is written for 2002, so the download has nothing to fetch and must call
        // onFailure4.
        PatternDownloader.getInstance().download(bundledGroup(2002), new PatternDownloader.PatternDownloadListener() {
            @Override public void onSuccess4(PatternGroupInfo g) { failed.set(false); }
            @Override public void onFailure4(PatternGroupInfo g) { failed.set(true); }
            @Override public void onProgress(float progress) { }
        });
        // failed stays null until either callback runs, so waiting for a non-null value covers
        // both outcomes.
        waitFor(() -> failed.get() != null);
        assertEquals(Boolean.TRUE, failed.get());
        // A failed download must not add the group to the grid manager.
        assertEquals(null, BackgroundGridsManager.getInstance().findGroupById(2002));
    }

    @Test
    public void vipGroupStaysLockedUntilRewardedUnlock() {
        PatternGroupInfo vip = bundledGroup(2002);
        // The same group as in the failure test; isVip reflects the unlock state, so adding the
        // unlock flips it on this same object.
        assertTrue(vip.isVip());
        AdUnlockManager.getInstance().addPatternUnlock(2002);
        assertFalse(vip.isVip());
    }
}
