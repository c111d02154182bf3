/*
 * Fixed tables for drawing a full-screen quad: CUBE holds the clip-space corners, and the texture
 * tables hold the matching texture corners for each rotation. getRotation picks a bitmap-oriented
 * table and mirrors it on request, and toBuffer wraps any table in the direct buffer that GL
 * vertex attributes read.
 */
package jp.co.cyberagent.android.gpuimage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.export.Rotation;

/**
 * Vertex and texture coordinate tables, four x,y pairs each in triangle-strip order. The
 * TEXTURE_* tables follow a bitmap's orientation (row 0 at the top).
 */
public class TextureCoordinates {
    /**
     * Corners in the order bottom-left, bottom-right, top-left, top-right.
     */
    public static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    /**
     * The bottom-left vertex samples v=1, the bitmap's last row, so the uploaded image shows
     * upright.
     */
    public static final float[] TEXTURE_NO_ROTATION = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};
    public static final float[] TEXTURE_ROTATED_90 = {1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f};
    public static final float[] TEXTURE_ROTATED_180 = {1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f};
    public static final float[] TEXTURE_ROTATED_270 = {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};

    /** The same four corners in a framebuffer texture's orientation (row 0 at the bottom). */
    public static final float[] TEXTURE_COORDINATES = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    public static final float[] TEXTURE_COORDINATES_ROTATED_90 = {1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f};
    public static final float[] TEXTURE_COORDINATES_ROTATED_270 = {0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f};

    public static float[] getRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] rotated;
        switch (rotation) {
            case ROTATION_90:
                rotated = TEXTURE_ROTATED_90;
                break;
            case ROTATION_180:
                rotated = TEXTURE_ROTATED_180;
                break;
            case ROTATION_270:
                rotated = TEXTURE_ROTATED_270;
                break;
            default:
                rotated = TEXTURE_NO_ROTATION;
        }
        // The clone keeps the flips from changing the shared static tables.
        float[] result = rotated.clone();
        for (int i = 0; i < result.length; i += 2) {
            if (flipHorizontal) {
                // For example, flipHorizontal on TEXTURE_NO_ROTATION turns the x values 0,1,0,1
                // into 1,0,1,0, giving {1,1,0,1,1,0,0,0}.
                result[i] = 1f - result[i];
            }
            if (flipVertical) {
                result[i + 1] = 1f - result[i + 1];
            }
        }
        return result;
    }

    public static FloatBuffer toBuffer(float[] values) {
        // Four bytes per float, in native byte order. position(0) rewinds the buffer after put, so
        // reads start at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
