/*
 * Wraps SharedPreferences in static one-line helpers that read, write and remove values in a
 * private preferences file. That file is either the default file, the filter file, or one the
 * caller names. Each helper takes its Context from the caller or from the App singleton. Every
 * write goes through commit(), which saves to disk synchronously and blocks the calling thread
 * until done. When a key is absent, reads return the caller's default or a fixed one: null for
 * strings, false for booleans and 0 for ints.
 */
package com.velritia.collage.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velritia.collage.App;

import java.util.HashMap;
import java.util.Map;

public class SharedPrefUtil {

    /**
     * Package-visible file name shared by putFilterBoolean and getFilterBoolean, so filter flags
     * stay apart from the default file.
     */
    static String filterPrefsName = "filter_config";
    /**
     * The file used by every overload that takes no prefsName.
     */
    private static String defaultPrefsName = "photocollagemaker_shareprefsname";

    /**
     * Writes to the default file through the caller's Context; the next overload does the same
     * with a caller-named file and the App context.
     */
    public static void putBoolean(Context context, String key, boolean vaule) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putBoolean(key, vaule);
        edit.commit();
    }

    public static void putBoolean(String prefsName, String key, boolean vaule) {
        SharedPreferences sharedPrefs = App.getInstance().getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putBoolean(key, vaule);
        edit.commit();
    }

    /**
     * Same default file as the Context overload above, so values written by either are seen by
     * both.
     */
    public static void putBoolean(String key, boolean vaule) {
        SharedPreferences sharedPrefs = App.getInstance().getApplicationContext().getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putBoolean(key, vaule);
        edit.commit();
    }

    public static void putFilterBoolean(Context context, String key, boolean vaule) {
        // Delegates to the four-argument putBoolean at the end of the class with the filter file
        // name.
        putBoolean(context, filterPrefsName, key, vaule);
    }

    public static void putInt(Context context, String key, int vaule) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putInt(key, vaule);
        edit.commit();
    }

    /**
     * Unlike putInt(String, String, int), this one resolves the file through the passed Context
     * rather than App.
     */
    public static void putInt(Context context, String prefsName, String key, int vaule) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putInt(key, vaule);
        edit.commit();
    }

    public static void putInt(String key, int vaule) {
        SharedPreferences sharedPrefs = App.getInstance().getApplicationContext().getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putInt(key, vaule);
        edit.commit();
    }

    public static void putInt(String prefsName, String key, int vaule) {
        SharedPreferences sharedPrefs = App.getInstance().getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putInt(key, vaule);
        edit.commit();
    }


    /**
     * Returns null, not an empty string, when the key is missing, so callers must null-check.
     */
    public static String getString5(Context context, String prefsName, String key) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sharedPrefs.getString(key, null);
    }

    public static String getString4(String key) {
        SharedPreferences sharedPrefs = App.getInstance().getApplicationContext().getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE);
        return sharedPrefs.getString(key, null);
    }

    /**
     * The def value comes back whenever the key is missing; getString2 does the same for a named
     * file.
     */
    public static String getString3(String key, String def) {
        SharedPreferences sharedPrefs = App.getInstance().getApplicationContext().getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE);
        return sharedPrefs.getString(key, def);
    }

    public static String getString2(String prefsName, String key, String def) {
        SharedPreferences sharedPrefs = App.getInstance().getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sharedPrefs.getString(key, def);
    }


    /**
     * Returns every entry of the named file with mixed value types; treat the map as read-only,
     * because SharedPreferences does not allow it to be changed.
     */
    public static Map<String, ?> getAll3(Context context, String prefsName) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sharedPrefs.getAll();
    }

    /**
     * Calls getSharedPreferences on the App instance itself instead of its
     * getApplicationContext(), unlike the other helpers.
     */
    public static Map<String, ?> getAll2(String prefsName) {
        SharedPreferences sharedPrefs = App.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sharedPrefs.getAll();
    }


    /**
     * A key stored under another type, such as an int, makes getBoolean throw ClassCastException
     * instead of returning the default; the same holds for every typed getter here.
     */
    public static boolean getBoolean7(Context context, String prefsName, String key) {
        SharedPreferences sharePrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sharePrefs.getBoolean(key, false);
    }

    public static boolean getBoolean6(Context context, String prefsName, String key, boolean defaultValue) {
        SharedPreferences sharePrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sharePrefs.getBoolean(key, defaultValue);
    }

    /**
     * Reads from the default file, so it pairs with putBoolean(Context, String, boolean).
     */
    public static boolean getBoolean5(Context context, String key, boolean b) {
        SharedPreferences sharePrefs = context.getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE);
        return sharePrefs.getBoolean(key, b);
    }

    public static boolean getBoolean4(String prefsName, String key) {
        SharedPreferences sharePrefs = App.getInstance().getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sharePrefs.getBoolean(key, false);
    }

    public static boolean getBoolean3(String prefsName, String key, boolean defaultValue) {
        SharedPreferences sharePrefs = App.getInstance().getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sharePrefs.getBoolean(key, defaultValue);
    }

    /**
     * Matches putBoolean(String, boolean): same default file, App context.
     */
    public static boolean getBoolean2(String key, boolean defaultValue) {
        SharedPreferences sharePrefs = App.getInstance().getApplicationContext().getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE);
        return sharePrefs.getBoolean(key, defaultValue);
    }

    public static boolean getFilterBoolean(Context context, String key, boolean b) {
        // Reads the file written by putFilterBoolean; b is returned when the flag was never set.
        return getBoolean6(context, filterPrefsName, key, b);
    }

    /**
     * Pairs with putInt(Context, String, int) on the default file.
     */
    public static int getInt5(Context context, String key, int defaultValue) {
        SharedPreferences sharePrefs = context.getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE);
        return sharePrefs.getInt(key, defaultValue);
    }

    /**
     * A missing key and a stored 0 both return 0, so they cannot be told apart here.
     */
    public static int getInt4(Context context, String prefsName, String key) {
        SharedPreferences sharePrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sharePrefs.getInt(key, 0);
    }

    public static int getInt3(String key, int i) {
        SharedPreferences sharePrefs = App.getInstance().getApplicationContext().getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE);
        return sharePrefs.getInt(key, i);
    }

    /**
     * Same 0 default as getInt4, but through the App context.
     */
    public static int getInt2(String prefsName, String key) {
        SharedPreferences sharePrefs = App.getInstance().getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sharePrefs.getInt(key, 0);
    }

    /**
     * Removing a key that is not present is harmless, and the commit still runs.
     */
    public static void removeKey(Context context, String prefsName, String key) {
        SharedPreferences sharePrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharePrefs.edit();
        edit.remove(key);
        edit.commit();
    }

    public static void removeKey(String prefsName, String key) {
        SharedPreferences sharePrefs = App.getInstance().getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharePrefs.edit();
        edit.remove(key);
        edit.commit();
    }

    /**
     * Passing a null value makes SharedPreferences drop the key, the same as removeKey.
     */
    public static void putString(Context context, String prefsName, String key, String vaule) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putString(key, vaule);
        edit.commit();
    }

    /**
     * All entries go through one editor and one commit, so the whole map is written in a single
     * save; an empty map still commits with no changes.
     */
    public static void putStrings(Context context, String prefsName, HashMap<String, String> datas) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        for (Map.Entry<String, String> entry : datas.entrySet()) {
            edit.putString(entry.getKey(), entry.getValue());
        }
        edit.commit();
    }

    /**
     * Writes to the default file, read back by getString4 and getString3.
     */
    public static void putString(String key, String vaule) {
        SharedPreferences sharedPrefs = App.getInstance().getApplicationContext().getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putString(key, vaule);
        edit.commit();
    }


    public static void putString(String prefsName, String key, String vaule) {
        SharedPreferences sharedPrefs = App.getInstance().getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putString(key, vaule);
        edit.commit();
    }

    /**
     * Batch form of putString(prefsName, key, value), with one commit for the whole map.
     */
    public static void putStrings(String prefsName, HashMap<String, String> datas) {
        SharedPreferences sharedPrefs = App.getInstance().getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        for (Map.Entry<String, String> entry : datas.entrySet()) {
            edit.putString(entry.getKey(), entry.getValue());
        }
        edit.commit();
    }

    /**
     * Batch write to the default file, with one commit for the whole map.
     */
    public static void putStrings(HashMap<String, String> datas) {
        SharedPreferences sharedPrefs = App.getInstance().getApplicationContext().getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        for (Map.Entry<String, String> entry : datas.entrySet()) {
            edit.putString(entry.getKey(), entry.getValue());
        }
        edit.commit();
    }

    /**
     * Shared target of putFilterBoolean; it writes any named file through the caller's Context.
     */
    public static void putBoolean(Context context, String prefsName, String key, boolean vaule) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putBoolean(key, vaule);
        edit.commit();
    }
}
