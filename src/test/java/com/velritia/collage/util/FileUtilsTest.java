/*
 * formatSize takes kilobytes and shows two decimals from 1024 up: 1946 / 1024 gives 1.90MB,
 * 2621440 / 1048576 gives 2.50GB.
 */
package com.velritia.collage.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileUtilsTest {

    @Test
    public void fontDownloadSizeKeepsItsFraction() {
        assertEquals("500KB", FileUtils.formatSize(500));
        assertEquals("1.90MB", FileUtils.formatSize(1946));
        assertEquals("2.50GB", FileUtils.formatSize(1024L * 1024 * 5 / 2));
    }
}
