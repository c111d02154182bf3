/*
 * Owns one offscreen render target: a framebuffer with a same-sized RGBA texture as its colour
 * attachment. Call create() on a thread with a current GL context, bind getFramebufferId() to
 * draw, then sample getTextureId(); release() deletes both names.
 */
package jp.co.cyberagent.android.gpuimage.util;

import android.opengl.GLES20;

/** A framebuffer with an RGBA texture of a fixed size attached: draw into it, then read the texture. */
public class FboHelper {
    private final int width;
    private final int height;
    /**
     * -1 marks a name that has not been created or was already deleted, so release() is a no-op
     * before create() or when called twice.
     */
    private final int[] framebuffer = {-1};
    private final int[] texture = {-1};

    public FboHelper(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Makes the framebuffer and its texture (releasing earlier ones); leaves framebuffer 0 bound. */
    public void create() {
        release();
        GLES20.glGenFramebuffers(1, framebuffer, 0);
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Null data only allocates width x height storage with undefined contents, so callers
        // clear it before drawing; the size is fixed at construction, so a resize needs a new
        // FboHelper.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture[0], 0);
        // Unbinding the texture leaves no texture bound on the active unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void release() {
        if (texture[0] != -1) {
            GLES20.glDeleteTextures(1, texture, 0);
            texture[0] = -1;
        }
        if (framebuffer[0] != -1) {
            GLES20.glDeleteFramebuffers(1, framebuffer, 0);
            framebuffer[0] = -1;
        }
    }

    public int getFramebufferId() {
        return framebuffer[0];
    }

    public int getTextureId() {
        return texture[0];
    }
}
