/*
 * Stores each persistent id as a string under its own key in one private preferences file, and a
 * get returns an empty string when nothing was saved. The public IP lives only in a volatile
 * static field, so it is null until savePublicIp runs in this process.
 */
package com.vellaria.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the ids DeviceUtils works out: the device id, the fallback random id and the advertising
 * id in preferences, the public IP address for the running process only.
 */
public final class RecordId {
    private static final String PREFS = "ad_record_id";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_FAKE_DEVICE_ID = "fake_device_id";
    private static final String KEY_GAID = "gaid";

    /**
     * Volatile so that a value saved on one thread is seen by reads on other threads; it is lost
     * when the process ends.
     */
    private static volatile String publicIp;

    private RecordId() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getDeviceId(Context context) {
        return prefs(context).getString(KEY_DEVICE_ID, "");
    }

    /**
     * apply writes to disk asynchronously, but a get that follows it in the same process already
     * sees the new value from the in-memory preferences.
     */
    public static void saveDeviceId(Context context, String id) {
        prefs(context).edit().putString(KEY_DEVICE_ID, id).apply();
    }

    public static String getFakeDeviceId(Context context) {
        return prefs(context).getString(KEY_FAKE_DEVICE_ID, "");
    }

    public static void saveFakeDeviceId(Context context, String id) {
        prefs(context).edit().putString(KEY_FAKE_DEVICE_ID, id).apply();
    }

    public static String getGAID(Context context) {
        return prefs(context).getString(KEY_GAID, "");
    }

    public static void saveGaid(Context context, String gaid) {
        prefs(context).edit().putString(KEY_GAID, gaid).apply();
    }

    public static String getPublicIp() {
        return publicIp;
    }

    public static void savePublicIp(String ip) {
        publicIp = ip;
    }
}
