/*
 * Static GL helpers for the filters: loadShader compiles one shader stage, loadProgram compiles a
 * vertex and a fragment stage and links them into a program, loadTexture uploads a bitmap into a
 * 2D texture, and deleteTexture frees one. Every method issues GLES20 calls, so it must run on a
 * thread with a current GL context, such as a renderer's GL thread.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

/**
 * Program and texture loading for the filters. A failed compile or link returns 0, which callers
 * test with {@code program <= 0}.
 */
public class OpenGlUtils {
    /**
     * Marks "no texture yet": loadTexture allocates a new texture for it and deleteTexture ignores
     * it.
     */
    public static final int NO_TEXTURE = -1;
    private static final String TAG = "OpenGlUtils";

    /**
     * Leaves the caller's bitmap alive, since recycle is false.
     */
    public static int loadTexture(Bitmap bitmap, int usedTexId) {
        return loadTexture(bitmap, usedTexId, false);
    }

    /**
     * Uploads the bitmap into a new texture, or into usedTexId when it is not NO_TEXTURE. A null
     * bitmap gives NO_TEXTURE.
     */
    public static int loadTexture(Bitmap bitmap, int usedTexId, boolean recycle) {
        if (bitmap == null) {
            return NO_TEXTURE;
        }
        int[] textures = new int[1];
        // A new texture gets linear filtering and edge clamping. A reused one keeps its parameters
        // and storage, and texSubImage2D writes into that storage from the origin, so the bitmap
        // must fit inside the size first uploaded.
        if (usedTexId == NO_TEXTURE) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, usedTexId);
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
            textures[0] = usedTexId;
        }
        // Recycling comes after the upload because the pixels have already been copied into GL by
        // then.
        if (recycle) {
            bitmap.recycle();
        }
        return textures[0];
    }

    public static void deleteTexture(int textureId) {
        if (textureId != NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
    }

    public static int loadShader(String source, int type) {
        int[] compiled = new int[1];
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // A zero status is a compile error; its log is written and 0 is returned so loadProgram
        // can stop.
        if (compiled[0] == 0) {
            Log.w(TAG, "Compilation failed: " + GLES20.glGetShaderInfoLog(shader));
            return 0;
        }
        return shader;
    }

    public static int loadProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(vertexSource, GLES20.GL_VERTEX_SHADER);
        // A failed stage returns before any program object is created.
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = loadShader(fragmentSource, GLES20.GL_FRAGMENT_SHADER);
        if (fragmentShader == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] link = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, link, 0);
        // Shaders that are attached are only flagged for deletion here; GL frees them together
        // with the program.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        // The link status is GL_TRUE (1) or GL_FALSE (0).
        if (link[0] <= 0) {
            Log.w(TAG, "Linking failed");
            return 0;
        }
        return program;
    }
}
