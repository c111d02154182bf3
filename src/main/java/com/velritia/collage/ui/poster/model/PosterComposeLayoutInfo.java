/*
 * Mutable holder for one poster layout: canvas size and ratio, background and foreground colors or
 * image paths, a resource folder, and two nested lists describing decorations and photo slots.
 * Every accessor only reads or writes its field, with no validation, conversion or copying, so
 * values come back exactly as they were set. Colors and frames stay as raw strings here, and
 * nothing in these classes parses them. Fields left unset keep Java defaults: null for strings and
 * lists, 0 for ints, false for booleans.
 */
package com.velritia.collage.ui.poster.model;

import java.util.List;

public class PosterComposeLayoutInfo {

    /**
     * Stored as text, so a caller must parse it before drawing; it is null if never set.
     */
    private String backgroundColor;
    private String backgroundEndColor;
    private String backgroundImagePath;
    /**
     * This and backgroundEndColor are kept beside backgroundColor, and nothing here decides which
     * one wins when both are present.
     */
    private String backgroundStartColor;
    private String folderName;
    /**
     * height, width and ratio are independent ints, and no code here checks that ratio agrees with
     * the other two, so a layout of 600 by 800 with ratio 0 is accepted as is.
     */
    private int height;
    private String icon;
    /**
     * Nothing ties this count to the size of photoMaskInfoArray, so the two can disagree.
     */
    private int imageCount;
    private int ratio;
    private String resId;
    private int width;
    private String foregroundImagePath;
    private String foregroundColor;
    /**
     * Entry order is kept as given; the field stays null until setDecorateInfoArray runs.
     */
    private List<DecorateInfoArrayBean> decorateInfoArray;
    private List<PhotoMaskInfoArrayBean> photoMaskInfoArray;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundEndColor() {
        return backgroundEndColor;
    }

    public String getBackgroundImagePath() {
        return backgroundImagePath;
    }

    public String getBackgroundStartColor() {
        return backgroundStartColor;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every other
     * holder of this object.
     */
    public List<DecorateInfoArrayBean> getDecorateInfoArray() {
        return decorateInfoArray;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getHeight() {
        return height;
    }

    public String getIcon() {
        return icon;
    }

    public int getImageCount() {
        return imageCount;
    }

    public List<PhotoMaskInfoArrayBean> getPhotoMaskInfoArray() {
        return photoMaskInfoArray;
    }

    public int getRatio() {
        return ratio;
    }

    public String getResId() {
        return resId;
    }

    public int getWidth() {
        return width;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundEndColor(String backgroundEndColor) {
        this.backgroundEndColor = backgroundEndColor;
    }

    public void setBackgroundImagePath(String backgroundImagePath) {
        this.backgroundImagePath = backgroundImagePath;
    }

    public void setBackgroundStartColor(String backgroundStartColor) {
        this.backgroundStartColor = backgroundStartColor;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and passing null clears the
     * decorations.
     */
    public void setDecorateInfoArray(List<DecorateInfoArrayBean> decorateInfoArray) {
        this.decorateInfoArray = decorateInfoArray;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setPhotoMaskInfoArray(List<PhotoMaskInfoArrayBean> photoMaskInfoArray) {
        this.photoMaskInfoArray = photoMaskInfoArray;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getForegroundImagePath() {
        return foregroundImagePath;
    }

    public void setForegroundImagePath(String foregroundImagePath) {
        this.foregroundImagePath = foregroundImagePath;
    }

    public String getForegroundColor() {
        return foregroundColor;
    }

    public void setForegroundColor(String foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    /**
     * One decoration entry holding image, text and styling fields side by side; nothing here makes
     * them exclusive, so an entry can carry both an imagePath and text.
     */
    public static class DecorateInfoArrayBean {

        private String backgroundColor;
        private boolean editable;
        private String fontFamily;
        /**
         * Size as an int with no unit or range check; it is 0 if never set.
         */
        private int fontSize;
        /**
         * Placement kept as an unparsed string, so readers must decode it themselves.
         */
        private String frame;
        private String imagePath;
        private boolean isBold;
        private boolean isItalic;
        private boolean movable;
        /**
         * Whole-number rotation, so a fractional angle cannot be held in this bean.
         */
        private int rotation;
        private String text;
        /**
         * Plain int with no range enforced; any value is stored unchanged.
         */
        private int textAlignment;
        private String textColor;
        /**
         * Int kind code with no range check; any value is stored as given.
         */
        private int type;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getFontFamily() {
            return fontFamily;
        }

        public int getFontSize() {
            return fontSize;
        }

        public String getFrame() {
            return frame;
        }

        public String getImagePath() {
            return imagePath;
        }

        public int getRotation() {
            return rotation;
        }

        public String getText() {
            return text;
        }

        public int getTextAlignment() {
            return textAlignment;
        }

        public String getTextColor() {
            return textColor;
        }

        public int getType() {
            return type;
        }

        public boolean isEditable() {
            return editable;
        }

        /**
         * Reads isBold directly; this getter and isIsItalic both return false until the matching
         * setter is called.
         */
        public boolean isIsBold() {
            return isBold;
        }

        public boolean isIsItalic() {
            return isItalic;
        }

        public boolean isMovable() {
            return movable;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
        }

        public void setFontFamily(String fontFamily) {
            this.fontFamily = fontFamily;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public void setFrame(String frame) {
            this.frame = frame;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setIsBold(boolean isBold) {
            this.isBold = isBold;
        }

        public void setIsItalic(boolean isItalic) {
            this.isItalic = isItalic;
        }

        public void setMovable(boolean movable) {
            this.movable = movable;
        }

        public void setRotation(int rotation) {
            this.rotation = rotation;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTextAlignment(int textAlignment) {
            this.textAlignment = textAlignment;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One photo slot: frames for the background, the foreground and the inner area as strings,
     * optional images for each layer plus a mask, and a rotation. Every value is stored verbatim
     * with no parsing.
     */
    public static class PhotoMaskInfoArrayBean {

        private String backgroundColor;
        /**
         * backgroundFrame, foregroundFrame and innerFrame are raw strings here, unlike the RectF
         * frames held in TPhotoMaskInfo.
         */
        private String backgroundFrame;
        private String backgroundImagePath;
        /**
         * Per-slot folder kept apart from the layout-level folderName; nothing here falls back
         * from one to the other.
         */
        private String folderName;
        private String foregroundColor;
        private String foregroundFrame;
        private String foregroundImagePath;
        private String innerFrame;
        private String maskImagePath;
        /**
         * An int here, while TPhotoMaskInfo holds rotation as a float.
         */
        private int rotation;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getBackgroundFrame() {
            return backgroundFrame;
        }

        public String getBackgroundImagePath() {
            return backgroundImagePath;
        }

        public String getFolderName() {
            return folderName;
        }

        public String getForegroundColor() {
            return foregroundColor;
        }

        public String getForegroundFrame() {
            return foregroundFrame;
        }

        public String getForegroundImagePath() {
            return foregroundImagePath;
        }

        public String getInnerFrame() {
            return innerFrame;
        }

        public String getMaskImagePath() {
            return maskImagePath;
        }

        public int getRotation() {
            return rotation;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setBackgroundFrame(String backgroundFrame) {
            this.backgroundFrame = backgroundFrame;
        }

        public void setBackgroundImagePath(String backgroundImagePath) {
            this.backgroundImagePath = backgroundImagePath;
        }

        public void setFolderName(String folderName) {
            this.folderName = folderName;
        }

        public void setForegroundColor(String foregroundColor) {
            this.foregroundColor = foregroundColor;
        }

        public void setForegroundFrame(String foregroundFrame) {
            this.foregroundFrame = foregroundFrame;
        }

        public void setForegroundImagePath(String foregroundImagePath) {
            this.foregroundImagePath = foregroundImagePath;
        }

        public void setInnerFrame(String innerFrame) {
            this.innerFrame = innerFrame;
        }

        public void setMaskImagePath(String maskImagePath) {
            this.maskImagePath = maskImagePath;
        }

        public void setRotation(int rotation) {
            this.rotation = rotation;
        }
    }
}
