/*
 * Adds a third texture, the mask, on unit 4 with its own coordinate attribute, on top of the
 * two-image filter it extends. The mask comes either from a bitmap, uploaded through runOnDraw
 * into a texture this filter then owns and deletes, or from a texture id given by the caller,
 * which is not deleted here. Each draw rebinds the mask and feeds its coordinates, which
 * setMaskRotation builds from a rotation and flips.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.TextureCoordinates;
import jp.co.cyberagent.android.gpuimage.export.Rotation;

/**
 * A filter with a second and a third image: inputImageTexture2 at textureCoordinate2 (see
 * ImageSourceFilter) and the mask, inputImageTexture3 at textureCoordinate3.
 */
public class ThreeInputFilter extends ImageSourceFilter {
    public static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "attribute vec4 inputTextureCoordinate2;\n"
            + "attribute vec4 inputTextureCoordinate3;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 textureCoordinate2;\n"
            + "varying vec2 textureCoordinate3;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "    textureCoordinate2 = inputTextureCoordinate2.xy;\n"
            + "    textureCoordinate3 = inputTextureCoordinate3.xy;\n"
            + "}";

    private int attribTextureCoordinate3;
    private int uniformTexture3;
    private int maskTexture = OpenGlUtils.NO_TEXTURE;
    private boolean ownsMaskTexture;
    private FloatBuffer maskCoordinatesBuffer;
    private Bitmap maskBitmap;

    public ThreeInputFilter(String fragmentShader) {
        super(VERTEX_SHADER, fragmentShader);
        // Fills the coordinate buffer so that onDrawArraysPre never meets a null buffer.
        setMaskRotation(Rotation.NORMAL, false, false);
    }

    @Override
    public void onInit() {
        super.onInit();
        attribTextureCoordinate3 = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate3");
        uniformTexture3 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture3");
        GLES20.glEnableVertexAttribArray(attribTextureCoordinate3);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // onDestroy drops the texture id, so a kept bitmap is uploaded again after a new init; a
        // recycled bitmap is skipped.
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            setMaskBitmap(maskBitmap);
        }
    }

    public void setMaskBitmap(final Bitmap bitmap) {
        this.maskBitmap = bitmap;
        // A null bitmap returns early and leaves any current mask texture in place.
        if (bitmap == null) {
            return;
        }
        runOnDraw(() -> {
            // Uploads only when there is no texture or the current one belongs to the caller; a
            // texture this filter already owns is kept as it is.
            if (maskTexture == OpenGlUtils.NO_TEXTURE || !ownsMaskTexture) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
                maskTexture = OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, false);
                ownsMaskTexture = true;
            }
        });
    }

    public Bitmap getMaskBitmap() {
        return maskBitmap;
    }

    /** Uses a texture someone else made and frees as the third image. */
    public void setMaskTexture(int texture) {
        // Deletes directly rather than through runOnDraw, so when an owned texture exists this
        // must run with the GL context current.
        if (ownsMaskTexture) {
            OpenGlUtils.deleteTexture(maskTexture);
            ownsMaskTexture = false;
        }
        // With ownsMaskTexture false, onDestroy leaves this id to its owner.
        maskTexture = texture;
    }

    public void setMaskRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        maskCoordinatesBuffer = TextureCoordinates.toBuffer(
                TextureCoordinates.getRotation(rotation, flipHorizontal, flipVertical));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ownsMaskTexture) {
            OpenGlUtils.deleteTexture(maskTexture);
        }
        maskTexture = OpenGlUtils.NO_TEXTURE;
        ownsMaskTexture = false;
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        GLES20.glEnableVertexAttribArray(attribTextureCoordinate3);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture);
        // Unit 4 matches the GL_TEXTURE4 selected above.
        GLES20.glUniform1i(uniformTexture3, 4);
        // Rewinds the buffer before GL reads it from the start.
        maskCoordinatesBuffer.position(0);
        GLES20.glVertexAttribPointer(attribTextureCoordinate3, 2, GLES20.GL_FLOAT, false, 0,
                maskCoordinatesBuffer);
    }
}
