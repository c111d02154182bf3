package com.velritia.collage.ui.smudge;

/**
 * One mosaic choice: the asset path of its icon.
 */
public class MosaicIcon {
    public String iconPath;
}
