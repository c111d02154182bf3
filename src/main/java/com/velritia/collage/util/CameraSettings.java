/*
 * Persists two camera toggles, auto-save and shutter sound, in the preference store named
 * CameraConfig through SharedPrefUtil. Each getter and setter pair shares one key constant.
 */
package com.velritia.collage.util;

public class CameraSettings {
    private static final String KEY_AUTO_SAVE_PHOTO = "Key_Auto_Save_Photo";
    private static final String KEY_TAKE_PHOTO_SOUND = "Key_Take_Photo_Sound";
    private static final String PREF_NAME = "CameraConfig";

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void init() {
    }

    public static boolean isAutoSavePhoto() {
        // The third argument is false here and true for the shutter-sound read.
        return SharedPrefUtil.getBoolean3(PREF_NAME, KEY_AUTO_SAVE_PHOTO, false);
    }

    public static boolean isTakePhotoSound() {
        return SharedPrefUtil.getBoolean3(PREF_NAME, KEY_TAKE_PHOTO_SOUND, true);
    }

    public static void setAutoSavePhoto(boolean flag) {
        SharedPrefUtil.putBoolean(PREF_NAME, KEY_AUTO_SAVE_PHOTO, flag);
    }

    public static void setTakePhotoSound(boolean flag) {
        SharedPrefUtil.putBoolean(PREF_NAME, KEY_TAKE_PHOTO_SOUND, flag);
    }
}
