/*
 * Exposes native routines from the ncnn_style library that encrypt and decrypt strings, byte
 * arrays and files in place by path. It adds helpers that read a whole asset or file and return it
 * decrypted through decryptByte. Each helper catches every exception, prints it and returns null.
 */
package com.velritia.collage.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.InputStream;

public class FileEnDecrypt {
    static {
        try {
            System.loadLibrary("ncnn_style");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public static native String encryptStr(String origin, String key);

    public static native String encryptStr2(String classPath);

    public static native String decryptStr(String encrypted, String key);

    public static native byte[] encryptByte(byte[] plainData, String key);

    public static native byte[] decryptByte(byte[] encryptedData, String key);

    public static native boolean encryptVideo(String path, String key);

    public static native boolean decryptVideo(String path, String key);

    /**
     * Reads assets/art/<assetName> into a buffer sized by available() and filled by a single read.
     */
    public static byte[] loadAssetDecrypted(Context ctx, String assetName) {
        byte[] decryptedData = null;
        try {
            InputStream is = ctx.getAssets().open(String.format("art/%s", assetName));
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            decryptedData = decryptByte(buffer, "ASSET_KEY_PLACEHOLDER");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return decryptedData;
    }

    /**
     * Works like loadAssetDecrypted but takes a filesystem path instead of an asset name.
     */
    public static byte[] loadFileDecrypted(String assetName) {
        byte[] decryptedData = null;
        try {
            InputStream is = new FileInputStream(assetName);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            decryptedData = decryptByte(buffer, "ASSET_KEY_PLACEHOLDER");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return decryptedData;
    }

    /**
     * Always reads the fixed asset art/common_param.bin.
     */
    public static byte[] loadCommonParamDecrypted(Context ctx) {
        byte[] decryptedData = null;
        try {
            InputStream is = ctx.getAssets().open("art/common_param.bin");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            decryptedData = decryptByte(buffer, "ASSET_KEY_PLACEHOLDER");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return decryptedData;
    }
}
