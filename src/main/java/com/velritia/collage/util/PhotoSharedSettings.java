/*
 * Persists the background color, background string and ratio for three editing screens (collage,
 * free collage and photo editor), plus a square-ratio flag, in the preference store named
 * PhotoSharedSetting through SharedPrefUtil. Each getter and setter pair repeats the same literal
 * key, so renaming one side breaks the link to stored values. String setters store "" in place of
 * null or empty input, and string getters pass "" as their third argument.
 */
package com.velritia.collage.util;

import android.text.TextUtils;

public class PhotoSharedSettings {
    public static final String PREF_NAME = "PhotoSharedSetting";

    /**
     * Int reads use getInt2 with no explicit fallback argument, so an unset key yields whatever
     * SharedPrefUtil returns for it.
     */
    public static int getCollageBgColor() {
        return SharedPrefUtil.getInt2(PREF_NAME, "collage_bg_color");
    }

    public static String getCollageBg() {
        return SharedPrefUtil.getString2(PREF_NAME, "collage_bg", "");
    }

    public static int getCollageRatio() {
        return SharedPrefUtil.getInt2(PREF_NAME, "collage_ratio");
    }

    public static int getFreeCollageBgColor() {
        return SharedPrefUtil.getInt2(PREF_NAME, "free_collage_bg_color");
    }

    public static String getFreeCollageBg() {
        return SharedPrefUtil.getString2(PREF_NAME, "free_collage_bg", "");
    }

    public static int getFreeCollageRatio() {
        return SharedPrefUtil.getInt2(PREF_NAME, "free_collage_ratio");
    }

    public static int getPhotoEditorBgColor() {
        return SharedPrefUtil.getInt2(PREF_NAME, "photo_editor_bg_color");
    }

    public static String getPhotoEditorBg() {
        return SharedPrefUtil.getString2(PREF_NAME, "photo_editor_bg", "");
    }

    public static int getPhotoEditorRatio() {
        return SharedPrefUtil.getInt2(PREF_NAME, "photo_editor_ratio");
    }

    /**
     * getBoolean4 is likewise called without an explicit fallback.
     */
    public static boolean isEditRatioSquare() {
        return SharedPrefUtil.getBoolean4(PREF_NAME, "edit_ratio_square");
    }

    public static void setCollageBgColor(int i) {
        SharedPrefUtil.putInt(PREF_NAME, "collage_bg_color", i);
    }

    public static void setCollageBg(String str) {
        // TextUtils.isEmpty catches both null and "", so the stored value is never null.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        SharedPrefUtil.putString(PREF_NAME, "collage_bg", str);
    }

    public static void setCollageRatio(int i) {
        SharedPrefUtil.putInt(PREF_NAME, "collage_ratio", i);
    }

    public static void setFreeCollageBgColor(int i) {
        SharedPrefUtil.putInt(PREF_NAME, "free_collage_bg_color", i);
    }

    public static void setFreeCollageBg(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        SharedPrefUtil.putString(PREF_NAME, "free_collage_bg", str);
    }

    public static void setFreeCollageRatio(int i) {
        SharedPrefUtil.putInt(PREF_NAME, "free_collage_ratio", i);
    }

    /**
     * Uses the same normalization as the other background setters.
     */
    public static void setPhotoEditorBg(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        SharedPrefUtil.putString(PREF_NAME, "photo_editor_bg", str);
    }

    public static void setPhotoEditorBgColor(int i) {
        SharedPrefUtil.putInt(PREF_NAME, "photo_editor_bg_color", i);
    }

    public static void setPhotoEditorRatio(int i) {
        SharedPrefUtil.putInt(PREF_NAME, "photo_editor_ratio", i);
    }

    public static void setEditRatioSquare(boolean z) {
        SharedPrefUtil.putBoolean(PREF_NAME, "edit_ratio_square", z);
    }
}
