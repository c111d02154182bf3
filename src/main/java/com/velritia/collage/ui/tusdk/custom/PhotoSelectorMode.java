package com.velritia.collage.ui.tusdk.custom;

/**
 * What the single-photo picker opens the editor for once a photo is picked; 0 is none. The
 * editor (TuSdkLauncher) acts on four tools, and each library's mode is the tool it leads to.
 */
public final class PhotoSelectorMode {

    public static final int STICKER = 1;
    public static final int FILTER = 2;
    public static final int LAYOUT = 3;
    public static final int TEXT = 4;

    /** A sticker from the sticker library. */
    public static final int SINGLE_PHOTO = STICKER;
    public static final int FONT = TEXT;
    public static final int BACKGROUND = LAYOUT;
    public static final int PATTERN = LAYOUT;
    /** A filter group from the filter library. */
    public static final int CUSTOM = FILTER;

    private PhotoSelectorMode() {
    }
}
