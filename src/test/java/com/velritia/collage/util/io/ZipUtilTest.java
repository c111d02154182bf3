/*
 * Builds small zip files on the fly and runs them through ZipUtil. A downloaded archive is written
 * into a cache folder that doesn't exist yet and extracted with its folders and UTF-8 names,
 * leaving out the __MACOSX entries. An entry whose path climbs out of the target makes extraction
 * throw ZipException.
 */
package com.velritia.collage.util.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

public class ZipUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Arguments alternate entry name and text; every call creates material.zip in the same folder,
     * so a test can call it only once.
     */
    private File zip(String... namesAndTexts) throws Exception {
        File zip = tmp.newFile("material.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return zip;
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void downloadedMaterialIsWrittenThenExtractedWithItsFoldersAndNames() throws Exception {
        File zip = zip("sticker_7/config.json", "{\"id\":7}", "sticker_7/icons/贴纸.png", "png",
                "__MACOSX/sticker_7/._config.json", "junk");
        byte[] bytes = Files.readAllBytes(zip.toPath());
        String saved = tmp.getRoot() + "/cache/7.zip";
        // tmp/cache doesn't exist yet, so the write has to create it for this to return true.
        assertTrue(ZipUtil.writeBytesToFile(bytes, saved));

        String target = tmp.getRoot() + "/cache/7";
        ZipUtil.extractAllDecoded(new File(saved), target);

        assertEquals("{\"id\":7}", read(new File(target, "sticker_7/config.json")));
        assertEquals("png", read(new File(target, "sticker_7/icons/贴纸.png")));
        assertFalse(new File(target, "__MACOSX").exists());
    }

    @Test
    public void entryPointingOutsideTheTargetIsRefused() throws Exception {
        File zip = zip("../evil.txt", "x");
        try {
            ZipUtil.extractAllDecoded(zip, tmp.getRoot() + "/out");
            fail("zip-slip entry extracted");
        } catch (ZipException expected) {
            // Besides the exception, nothing may be written where ../evil.txt would land, one
            // level above out.
            assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
        }
    }
}
