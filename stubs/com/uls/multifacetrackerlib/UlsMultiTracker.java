/* Stand-in for the ULSee multi-face tracker (a native, licensed device-side library, not served): the licence activation refuses, and no face is ever found. */
package com.uls.multifacetrackerlib;

import android.content.Context;

public class UlsMultiTracker {
    /** Set by the caller once it has loaded the native library; the stand-in has none. */
    public static boolean nativeLibraryLoaded;

    public enum ImageDataType { NV21, ARGB }

    public UlsMultiTracker(Context context, int maxFaces) {
    }

    public static boolean isNativeLibraryReady() {
        return false;
    }

    /** The licence check: with no licence server, it always refuses. */
    public boolean activate(String licenseKey) {
        return false;
    }

    public void setup(int width, int height, int fps) {
    }

    public void initialize() {
    }

    public void setTrackMode(TrackerMode mode) {
    }

    public void setTrackingEnabled(boolean enabled) {
    }

    public void setSmoothingEnabled(boolean enabled) {
    }

    public void release() {
    }

    /** Returns how many faces are tracked in the frame: none. */
    public int update(byte[] data, int width, int height, ImageDataType type) {
        return 0;
    }

    public boolean findFacesAndAdd(byte[] data, int width, int height, int rotation, ImageDataType type) {
        return false;
    }

    public float[] getFaceBox(int index) {
        return null;
    }

    public float[] getFaceLandmarks(int index) {
        return null;
    }

    public float[] getFaceTranslation(int index) {
        return null;
    }

    public float[] getFaceExtras(int index) {
        return null;
    }

    public float[] getFaceExpressions(int index) {
        return null;
    }

    public float[] getFaceGaze(int index) {
        return null;
    }

    public float getFaceScale(int index) {
        return 0f;
    }

    public float getFaceConfidence(int index) {
        return 0f;
    }

    public void resetTracker(int index) {
    }

    public boolean isFaceDetected() {
        return false;
    }

    public boolean isReady() {
        return false;
    }
}
