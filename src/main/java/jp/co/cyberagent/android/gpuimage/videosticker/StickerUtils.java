/*
 * Static helpers decode an asset image into a Bitmap and create and compile a GL shader, and an
 * instance method maps pixel x,y values into the -1..1 range in place.
 */
package jp.co.cyberagent.android.gpuimage.videosticker;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

public class StickerUtils {
    // 从assets加载图片，失败时返回null
    public static Bitmap loadBitmapFromAsset(Context context, String fileName) {
        // A null context gives null, and so does a missing or undecodable asset, since any
        // exception is caught and printed.
        if (context == null) {
            return null;
        }

        AssetManager assetManager = context.getAssets();

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(assetManager.open(fileName));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }


    float scaleX;
    float scaleY;
    float positionX;
    float positionY;

    /**
     * Returns the shader handle after compiling; the caller attaches it to a program.
     */
    static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);

        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);

        return shader;
    }


    /**
     * Treats coords as groups of four floats and rewrites only the first two of each group: x as
     * value / width * 2 - 1 and y as value / height * 2 - 1. The other two values are left alone.
     * Example: width 720 maps x 180 to -0.5, and height 1280 maps y 0 to -1. A size of 0 gives
     * infinite or NaN floats rather than an exception.
     */
    public void normalizeCoords(float[] coords, float mWidth, float mHeight) {

        for (int i = 0; i < coords.length; i++) {

            switch (i % 4) {
                case 0:
                    coords[i] = coords[i] / mWidth * 2 - 1;
                    break;
                case 1:
                    coords[i] = coords[i] / mHeight * 2 - 1;
                    break;
                default:
                    break;
            }
        }
    }

}
