/*
 * Build-time constants for the app: package id, build type and flavor, version code and name, an
 * expected installer package, and flags for debug, logging and test mode.
 */
package com.velritia.collagemaker;

public final class AppBuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.velritia.artfilter";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "google";
    public static final int VERSION_CODE = 8;
    public static final String VERSION_NAME = "1.0.8";
    public static final boolean LOG_ENABLED = true;
    public static final boolean TEST_MODE = false;
    public static final String INSTALLER_PACKAGE = "com.android.vending";
}
