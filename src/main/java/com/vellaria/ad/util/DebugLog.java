/*
 * Defines logging methods whose bodies are empty, so every call, including the DebugLog.logD calls
 * elsewhere, does nothing.
 */
package com.vellaria.ad.util;

public class DebugLog {
    private static final String TAG = "DebugHelper";

    public static void logD(String msg) {
    }

    public static void logD(String tag, String msg) {
    }

    public static void logV(String msg) {
    }

    public static void logV(String tag, String msg) {
    }

    public static void logE(String msg) {
    }

    public static void logE(String tag, String msg) {
    }

}
