/*
 * Queries free and total space on the device's data partition and on its external storage through
 * StatFs, multiplying the block count by the block size. The external queries return -1 when
 * external storage is not mounted. formatSize turns a byte count into a short readable string, and
 * hasEnoughSpace checks a path against a fixed 15 MiB threshold.
 */
package com.velritia.collage.util.io;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {
    /**
     * 15 MiB, which is 15,728,640 bytes.
     */
    final static long MIN_FREE_SPACE = 15 * 1024 * 1024;
    final static int UNKNOWN_SIZE = -1;

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Divides by 1024 at most twice with integer truncation, groups digits with commas, and
     * appends the unit without a space. 512 gives "512", 1,500 gives "1KiB", and 1,234,567,890
     * gives 1177 and then "1,177MiB".
     */
    public static String formatSize(long size) {
        String suffex = null;

        if (size >= 1024) {
            suffex = "KiB";
            size /= 1024;
            if (size >= 1024) {
                suffex = "MiB";
                size /= 1024;
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }

        if (suffex != null) resultBuffer.append(suffex);
        return resultBuffer.toString();
    }

    public static long getExternalFreeSpace() {
        if( isExternalStorageMounted() ) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // blockSize and availableBlocks are both long, so the product is computed in 64 bits.
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return (availableBlocks * blockSize);
        } else
            return UNKNOWN_SIZE;
    }

    public static long getDataFreeSpace() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return (availableBlocks * blockSize);
    }

    public static long getExternalTotalSpace() {
        if( isExternalStorageMounted() ) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return (totalBlocks * blockSize);
        } else
            return UNKNOWN_SIZE;
    }

    public static long getDataTotalSpace() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return (totalBlocks * blockSize);
    }

    public static boolean hasEnoughSpace(String path) {
        StatFs stat = new StatFs(path);
        // The long cast makes the multiplication 64-bit; multiplying the two int values directly
        // would overflow beyond about 2 GiB.
        return (stat.getBlockSize() * (long) stat.getAvailableBlocks()) >= MIN_FREE_SPACE;
    }
}
