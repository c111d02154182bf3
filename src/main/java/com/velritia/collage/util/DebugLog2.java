/*
 * Offers logging entry points that write nothing: the plain variants are empty, and most format
 * variants only run String.format and drop the result.
 */
package com.velritia.collage.util;

public class DebugLog2 {
    private static final String TAG = "DebugHelper";

    public static void verbose(String str) {
    }

    public static void debug(String str) {
    }

    public static void info(String str, String str2) {
    }

    public static void warn(String str, String str2) {
    }

    public static void error(String str) {
    }

    public static void wtf(String str, String str2) {
    }

    /**
     * The format still runs when the pattern is non-null, so a pattern that does not match its
     * arguments can throw IllegalFormatException from a call that otherwise has no effect. A null
     * pattern skips formatting.
     */
    public static void errorFormat(String str, String str2, Object... objArr) {
        if (str2 != null) {
            String.format(str2, objArr);
        }
    }

    public static void warnFormat(String str, String str2, Object... objArr) {
        if (str2 != null) {
            String.format(str2, objArr);
        }
    }

    public static void infoFormat(String str, Object... objArr) {
        if (str != null) {
            String.format(str, objArr);
        }
    }

    public static void debugFormat(String str, Object... objArr) {
    }

    public static void verboseFormat(String str, Object... objArr) {
        if (str != null) {
            String.format(str, objArr);
        }
    }
}
