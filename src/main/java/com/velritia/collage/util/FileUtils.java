/*
 * Formats size counts as strings with a unit suffix, and deletes or measures directory trees by
 * recursing over File.listFiles(). The formatters step up a unit on each division by 1024 and
 * round with BigDecimal. getInstance lazily creates one shared instance that carries deleteFile
 * and getDirSize.
 */
package com.velritia.collage.util;

import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

public class FileUtils {
    private static FileUtils instance;

    // Expects a size already given in KB.
    public static String formatSize(long j) {
        long length = j / 1024;
        if (length < 1) {
            return "" + Long.toString(j) + "KB";
        }
        long j2 = length / 1024;
        if (j2 < 1) {
            // Divided with two places, half-up (rounding mode 4), so 1946 KB gives "1.90MB".
            return new BigDecimal(j).divide(BigDecimal.valueOf(1024L), 2, 4).toPlainString() + "MB";
        }
        long length4 = j2 / 1024;
        if (length4 < 1) {
            // Past 1024 MB the KB value is divided by 1024*1024, so 2,000,000 gives "1.91GB" after
            // half-up rounding.
            return new BigDecimal(j).divide(BigDecimal.valueOf(1024L * 1024), 2, 4).toPlainString() + "GB";
        }
        return new BigDecimal(j).divide(BigDecimal.valueOf(1024L * 1024 * 1024), 2, 4).toPlainString() + "TB";
    }

    /**
     * Integer division happens before setScale, so the fraction is always .00. For 5,000,000,
     * length2 is 4882, length3 is 4 and j2 is 0, which gives "4.00MB".
     */
    public static String formatSizeKb(long j) {
        long length2 = j / 1024;
        long length3 = length2 / 1024;
        if (length3 < 1) {
            return (new BigDecimal(Long.toString(length2)).setScale(2, 4)).toPlainString() + "KB";
        }
        long j2 = length3 / 1024;
        if (j2 < 1) {
            return (new BigDecimal(Long.toString(length3)).setScale(2, 4)).toPlainString() + "MB";
        }
        long j3 = j2 / 1024;
        if (j3 < 1) {
            return (new BigDecimal(Long.toString(j2)).setScale(2, 4)).toPlainString() + "GB";
        }
        return (new BigDecimal(j3).setScale(2, 4)).toPlainString() + "TB";
    }

    public static FileUtils getInstance() {
        if (instance == null) {
            instance = new FileUtils();
        }
        return instance;
    }

    /**
     * Children are always removed with true. z decides only whether the given path itself is
     * deleted, so false empties a directory but keeps it. A directory is deleted only when
     * listFiles() reports it empty, so one undeletable child keeps all its ancestors. Exceptions
     * are printed and stop the walk.
     */
    public void deleteFile(String str, boolean z) {
        if (!TextUtils.isEmpty(str)) {
            try {
                File file = new File(str);
                if (file.isDirectory()) {
                    for (File file2 : file.listFiles()) {
                        deleteFile(file2.getAbsolutePath(), true);
                    }
                }
                if (!z) {
                    return;
                }
                if (!file.isDirectory()) {
                    file.delete();
                } else if (file.listFiles().length == 0) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sums file lengths and recurses into subdirectories; directory entries add nothing
     * themselves.
     */
    public long getDirSize(File file) {
        long j = 0;
        for (File file2 : file.listFiles()) {
            j += file2.isDirectory() ? getDirSize(file2) : file2.length();
        }
        return j;
    }
}
