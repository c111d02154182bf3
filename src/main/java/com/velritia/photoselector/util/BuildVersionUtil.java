package com.velritia.photoselector.util;

import android.os.Build;

import com.velritia.collage.App;

/**
 * Platform-version and device-class checks for the picker.
 */
public class BuildVersionUtil {

    public static boolean isJellyBeanOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /** A large or extra-large screen, as classified by the app at start. */
    public static boolean isLargeScreen() {
        return App.isLargeScreen();
    }
}
