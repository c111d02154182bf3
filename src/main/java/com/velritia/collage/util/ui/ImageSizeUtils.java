/*
 * Chooses pixel target sizes for images from device memory class, screen size and a resolution
 * setting. getTargetSizeForLevel maps a level to a size, letting levels 1 and 2 fall back to
 * getDefaultTargetSize and fixing the rest by memory class. getDefaultTargetSize reads the setting
 * from NetworkUtils.getResolution, where 2 gives the largest size, 1 a middle one and anything
 * else the smallest, within a set picked by screen and memory flags from App.
 */
package com.velritia.collage.util.ui;

import com.velritia.collage.App;

import network.NetworkUtils;

public class ImageSizeUtils {
    public static int getTargetSizeForLevel(int level) {

        // Both flags are read once per call; if both were true, the low-memory value wins because
        // each ternary tests it first.
        final boolean isSmallMemoryDevice = App.isLowMemoryDevice();
        final boolean isLargeMemoryDevice = App.isHighMemoryDevice();

        switch (level) {
            // Levels 1 and 2 use the setting-based default size.
            case 1:
                return getDefaultTargetSize();
            case 2:
                return getDefaultTargetSize();
            case 3:
                // Example: a device neither low- nor high-memory gets 1080 for levels 3 and 4.
                return isSmallMemoryDevice ? 960 : isLargeMemoryDevice ? 1280 : 1080;
            case 4:
                return isSmallMemoryDevice ? 960 : isLargeMemoryDevice ? 1280 : 1080;
            case 5:
                return isSmallMemoryDevice ? 640 : isLargeMemoryDevice ? 1080 : 960;
            case 6:
                return isSmallMemoryDevice ? 640 : isLargeMemoryDevice ? 1080 : 960;
            case 7:
                return isSmallMemoryDevice ? 640 : isLargeMemoryDevice ? 1080 : 960;
            case 8:
                // Levels 8 and 9 only tell low-memory devices (400) apart from the rest (500).
                return isSmallMemoryDevice ? 400 : 500;
            case 9:
                return isSmallMemoryDevice ? 400 : 500;
            default:
                // Any other level, including 0 or negative, gets 640.
                return 640;
        }
    }
    /**
     * Base size comes from memory class, and the resolution setting 2 (high) gives the largest size, 1 a medium one. A
     * large screen gets the smaller set, e.g. 720 on other network types versus 1080 by default.
     */
    public static int getDefaultTargetSize() {
        int netType = NetworkUtils.getResolution(App.getAppContext());
        // Every branch below assigns size, so this 1080 is always replaced.
        int size = 1080;

        // A large screen or low memory takes the smallest set, even on a high-memory device.
        if (App.isLargeScreen() || App.isLowMemoryDevice()) {
            switch (netType) {
                case 2:
                    size = 1280;
                    break;
                case 1:
                    size = 960;
                    break;
                default:
                    size = 720;
                    break;
            }
        }
        else if (App.isHighMemoryDevice()) {
            switch (netType) {
                case 2:
                    // Example: a high-memory device with a normal screen and setting 2 gets 2048.
                    size = 2048;
                    break;
                case 1:
                    size = 1660;
                    break;
                default:
                    size = 1280;
                    break;
            }
        }
        else {
            // Devices in neither memory class: 1660, 1280 or 1080 by setting.
            switch (netType) {
                case 2:
                    size = 1660;
                    break;
                case 1:
                    size = 1280;
                    break;
                default:
                    size = 1080;
                    break;
            }
        }

        return size;
    }
}
