/*
 * Adds a second sampler to GlFilter. Its vertex shader passes a second set of coordinates, and
 * onDrawArraysPre binds the second texture on unit 3 using coordinates from setRotation. setBitmap
 * stores the bitmap and queues its upload for the GL thread. onInitialized queues the upload
 * again, so after destroy and a new init the image is uploaded afresh. ownsTexture2 records
 * whether the texture came from such an upload; only then does this filter delete it, while a
 * texture from setBitmapTexture is only used.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.TextureCoordinates;
import jp.co.cyberagent.android.gpuimage.export.Rotation;

/**
 * A filter with a second image, sampled as inputImageTexture2 at textureCoordinate2. The second
 * image is a bitmap (setBitmap, uploaded on the GL thread) or a texture already made
 * (setBitmapTexture).
 */
public class ImageSourceFilter extends GlFilter {
    public static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "attribute vec4 inputTextureCoordinate2;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 textureCoordinate2;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "    textureCoordinate2 = inputTextureCoordinate2.xy;\n"
            + "}";

    private int attribTextureCoordinate2;
    private int uniformTexture2;
    private int sourceTexture2 = OpenGlUtils.NO_TEXTURE;
    private boolean ownsTexture2;
    private FloatBuffer texture2CoordinatesBuffer;
    private Bitmap bitmap;

    public ImageSourceFilter(String fragmentShader) {
        this(VERTEX_SHADER, fragmentShader);
    }

    public ImageSourceFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        // Starts with unrotated, unflipped coordinates so that onDrawArraysPre always has a
        // buffer.
        setRotation(Rotation.NORMAL, false, false);
    }

    @Override
    public void onInit() {
        super.onInit();
        attribTextureCoordinate2 = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        uniformTexture2 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        GLES20.glEnableVertexAttribArray(attribTextureCoordinate2);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        if (bitmap != null && !bitmap.isRecycled()) {
            setBitmap(bitmap);
        }
    }

    public void setBitmap(final Bitmap bitmap) {
        // Recycled bitmaps are ignored. Null clears the stored bitmap but keeps any texture
        // already loaded.
        if (bitmap != null && bitmap.isRecycled()) {
            return;
        }
        this.bitmap = bitmap;
        if (bitmap == null) {
            return;
        }
        runOnDraw(() -> {
            // Uploads only when there is no texture yet or the current one came from
            // setBitmapTexture; a texture this filter already owns is kept.
            if (sourceTexture2 == OpenGlUtils.NO_TEXTURE || !ownsTexture2) {
                if (bitmap.isRecycled()) {
                    return;
                }
                // Unit 3 is made active first, so the upload binds on the second image's unit
                // rather than on unit 0.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                sourceTexture2 = OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, false);
                ownsTexture2 = true;
            }
        });
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Uses a texture someone else made and frees as the second image. */
    public void setBitmapTexture(int texture) {
        // These GL calls run directly, so this method belongs on the GL thread. An uploaded
        // texture is deleted before it is replaced, and the given texture is never deleted by this
        // filter.
        if (ownsTexture2) {
            OpenGlUtils.deleteTexture(sourceTexture2);
            ownsTexture2 = false;
        }
        sourceTexture2 = texture;
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        texture2CoordinatesBuffer = TextureCoordinates.toBuffer(
                TextureCoordinates.getRotation(rotation, flipHorizontal, flipVertical));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only owned textures are freed. The reset lets onInitialized upload the bitmap again.
        if (ownsTexture2) {
            OpenGlUtils.deleteTexture(sourceTexture2);
        }
        sourceTexture2 = OpenGlUtils.NO_TEXTURE;
        ownsTexture2 = false;
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glEnableVertexAttribArray(attribTextureCoordinate2);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sourceTexture2);
        GLES20.glUniform1i(uniformTexture2, 3);
        texture2CoordinatesBuffer.position(0);
        GLES20.glVertexAttribPointer(attribTextureCoordinate2, 2, GLES20.GL_FLOAT, false, 0,
                texture2CoordinatesBuffer);
    }
}
