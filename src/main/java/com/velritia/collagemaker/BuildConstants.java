/*
 * Holds one shared integer constant whose value is zero.
 */
package com.velritia.collagemaker;

public class BuildConstants {
    public static final int DEFAULT_CODE = 0;
}
