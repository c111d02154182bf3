package com.velritia.collage.util;

public class NCNNStyleModel {
    // Loads the 'ncnn_style' native library when the class is loaded.
    static {
        // No catch here, so a missing library fails this class's initialisation.
        System.loadLibrary("ncnn_style");
    }

    public native int[] NCNNStyleTransformInt(int width, int height, int[] rgb, int style_cls, int output_size);

    public native boolean InitNCNNmodelFromArray(byte[] param_data, byte[] bin_data);
}
