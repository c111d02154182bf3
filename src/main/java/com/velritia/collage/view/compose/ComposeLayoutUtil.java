package com.velritia.collage.view.compose;

import android.content.Context;

import com.velritia.photoselector.util.DeviceUtils2;

public class ComposeLayoutUtil {
    // width of one item when six of them share the screen width
    public static int getItemWidth(Context context) {
        return (int) ((DeviceUtils2.getScreenWidthDp(context) - 84 ) / 6F ) - 1;
    }
    /**
     * Width of two items plus 20 extra units; with an item width of 45 this is 110.
     */
    public static int getContentWidth(Context context) {
        return getItemWidth(context) * 2 + 8 + 8 + 4;
    }
}
