/*
 * Renders an input texture into its own framebuffer in two passes. The first pass blurs the input
 * twice and stretches that result over the whole target as a background. The second pass draws the
 * unblurred input into a smaller centred viewport whose size depends on the scale and an
 * aspect-ratio mode, and crops its texture coordinates to match. The calls must come in order:
 * setScale builds the program, buffers and blur filter; setSize creates the framebuffer;
 * setImageSize supplies the source proportions; only then does draw produce output, which
 * getTextureId exposes. release undoes the setup.
 */
package jp.co.cyberagent.android.gpuimage.videosticker;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.TextureCoordinates;
import jp.co.cyberagent.android.gpuimage.camera.export.CameraGLSurfaceView;
import jp.co.cyberagent.android.gpuimage.grafika.filter.GaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.util.FboHelper;

public class VideoStickerFilter
{
  private static final String TAG = "f";
  /**
   * Framebuffer size, set by setSize; both draw passes and the viewport and crop calculations use
   * it.
   */
  private int width;
  private int height;

  public int positionHandle;

  public int texCoordHandle;

  /**
   * -1 until setScale loads the shaders; draw skips while this is below 1, and deleteProgram sets
   * it back to -1.
   */
  public int program = -1;

  private FloatBuffer scaledVertexBuffer;
  private FloatBuffer vertexBuffer;

  private FloatBuffer textureBuffer;
  private FloatBuffer cropTextureBuffer;

  /**
   * Fraction of the framebuffer width and height that the sharp inner image occupies.
   */
  private float scale = 0.7f;

  /**
   * Mode for which viewport and cropTextureBuffer were last computed; starting at Ratio_none makes
   * the first draw with any other mode compute them.
   */
  private CameraGLSurfaceView.RatioMode ratio = CameraGLSurfaceView.RatioMode.Ratio_none;

  private GaussianBlurFilter filter;
  private FboHelper framebuffer = null;
  /**
   * Inner viewport as left, bottom, width, height; it stays all zeros until draw first sees a mode
   * different from the stored one.
   */
  private int[] viewport = new int[]{0, 0, 0, 0};

  private void createFramebuffer(int width, int height) {
    framebuffer = new FboHelper(width, height);
    framebuffer.create();
  }

  /**
   * Loads a pass-through shader pair that copies the sampled texel. A non-positive handle returns
   * early and leaves the attribute handles unset, while a missing attribute throws.
   */
  private void initProgram()
  {
    program = OpenGlUtils.loadProgram("attribute highp vec4 position;\nattribute highp vec4 inputTextureCoordinate;\n \nvarying highp vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
    if (program <= 0) {
      return;
    }

    positionHandle = GLES20.glGetAttribLocation(program, "position");
    if (positionHandle == -1) {
      throw new RuntimeException("Could not get attrib location for position");
    }

    texCoordHandle = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
    if (texCoordHandle == -1) {
      throw new RuntimeException("Could not get attrib location for inputTextureCoordinate");
    }
  }

  // Fits the scaled viewport to the requested aspect ratio inside the framebuffer.
  private int[] computeViewport(CameraGLSurfaceView.RatioMode ratioMode)
  {
    // Needs setImageSize first; with no image size the method returns null.
    if ((this.mWidth == 0) || (this.mHeight == 0)) {
      return null;
    }

    // The ratio is height over width. Modes not listed, such as Ratio_none, keep the 4:3 default,
    // and fullscreen takes the source image's own proportion.
    float ratio = 1.33333337F;
    switch (ratioMode)
    {
      case Ratio_one2one:
        ratio = 1.0F;
        break;
      case Ratio_four2three:
        ratio = 1.33333337F;
        break;
      case Ratio_fullscreen:
        ratio = (float) this.mHeight / this.mWidth;
        break;
    }

    int width = this.width;
    int height = this.height;

    // Each margin starts as half of the space freed by scaling, which centres a scaled full-size
    // rectangle.
    int left = (int)(width * (1.0F - scale) * 0.5F);
    int bottom = (int)(height * (1.0F - scale) * 0.5F);
    // For a 1080x1920 framebuffer at scale 0.7 and 4:3, left is 162 and bottom is 288. 1920/1080
    // exceeds 1.333, so propH is 1440 and bottom grows by (1920-1440)*0.5*0.7 = 168 to 456. The
    // result is {162, 456, 756, 1008}, with equal gaps on opposite sides.
    if ((height / (float)width) < ratio)
    {
      int propW = (int)(height / ratio);
      left += (int)((width - propW) * 0.5 * scale);
      width = propW;
    } else {
      int propH = (int)(width * ratio);
      bottom += (int)((height - propH) * 0.5 * scale);
      height = propH;
    }

    int[] result = { left, bottom, (int)(width * scale), (int)(height * scale) };
    return result;
  }

  private void releaseFramebuffer() {
    if (framebuffer != null) {
      framebuffer.release();
      framebuffer = null;
    }
  }

  /**
   * 0 when no framebuffer exists, that is before setSize or after release.
   */
  public int getTextureId() {
    if (framebuffer != null)
      return framebuffer.getTextureId();
    return 0;
  }

  /**
   * Must run before draw. It creates the program on the first call, rebuilds the coordinate
   * buffers and creates a new blur filter. A viewport that draw has already computed is not
   * refreshed for the new scale.
   */
  public void setScale(float scale)
  {
    this.scale = scale;

    if (this.program <= 0) {
      initProgram();
    }

    // Four bytes per float; GLES20.glVertexAttribPointer needs direct, native-order buffers.
    int bytes = 4;
    float[] textureVertices = TextureCoordinates.CUBE;
    vertexBuffer = ByteBuffer.allocateDirect(bytes * textureVertices.length).order(ByteOrder.nativeOrder()).asFloatBuffer();
    this.vertexBuffer.put(textureVertices).position(0);

    // The full-quad corners multiplied by scale, so with 0.7 a corner at 1 moves to 0.7.
    float vertices[] = new float[TextureCoordinates.CUBE.length];
    for (int i = 0; i < vertices.length; i++) {
      vertices[i] = TextureCoordinates.CUBE[i] * scale;
    }
    this.scaledVertexBuffer = ByteBuffer.allocateDirect(bytes * vertices.length).order(ByteOrder.nativeOrder()).asFloatBuffer();
    this.scaledVertexBuffer.put(vertices).position(0);


    this.textureBuffer = ByteBuffer.allocateDirect(bytes * TextureCoordinates.TEXTURE_COORDINATES.length).order(ByteOrder.nativeOrder()).asFloatBuffer();
    this.textureBuffer.put(TextureCoordinates.TEXTURE_COORDINATES).position(0);
    // Crop coordinates start as the whole texture and are replaced by updateTextureBuffer once a
    // ratio mode is applied.
    this.cropTextureBuffer = ByteBuffer.allocateDirect(bytes * TextureCoordinates.TEXTURE_COORDINATES.length).order(ByteOrder.nativeOrder()).asFloatBuffer();
    this.cropTextureBuffer.put(TextureCoordinates.TEXTURE_COORDINATES).position(0);

    filter = new GaussianBlurFilter();
    filter.setupFilter(true);
  }

  // Draws the filtered input over the whole framebuffer, then the original input into the aspect-fitted viewport.
  public void draw(int textureId, CameraGLSurfaceView.RatioMode ratioMode)
  {
    // Does nothing until both setScale (program) and setSize (framebuffer) have run.
    if ((this.program < 1) || (this.framebuffer == null)) {
      return;
    }
    if (filter != null) {
      filter.onInputSizeChanged(width, height);
    }
    // The input is blurred twice, the second pass reading the first pass's output, and only the
    // twice-blurred texture serves as background.
    filter.renderTexture(textureId, true);
    int textureId0 = filter.getOutputTexture();
    filter.renderTexture(textureId0, true);
    int textureId01 = filter.getOutputTexture();

    // All drawing below goes into the helper's framebuffer texture until the default framebuffer
    // is rebound at the end.
    GLES20.glBindFramebuffer(36160, framebuffer.getFramebufferId());

    GLES20.glViewport(0, 0, width, height);

    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    GLES20.glUseProgram(this.program);

    if (textureId != -1) {
      GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId01);
      // The uniform takes the texture unit index, 1 here, not the texture id.
      GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 1);
    }

    // GL reads from the buffer's current position, so it is reset first; each vertex is a pair of
    // floats, and four vertices form the strip.
    this.vertexBuffer.position(0);
    GLES20.glEnableVertexAttribArray(this.positionHandle);
    GLES20.glVertexAttribPointer(this.positionHandle, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);

    this.textureBuffer.position(0);
    GLES20.glEnableVertexAttribArray(this.texCoordHandle);
    GLES20.glVertexAttribPointer(this.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, this.textureBuffer);

    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    GLES20.glDisableVertexAttribArray(this.positionHandle);
    GLES20.glDisableVertexAttribArray(this.texCoordHandle);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

    // Viewport and crop are recomputed only when the mode changes, so a later setSize or
    // setImageSize keeps the old values until a different mode is passed.
    if (ratio != ratioMode) {
      ratio = ratioMode;
      viewport = computeViewport(ratioMode);
      updateTextureBuffer(ratioMode);
    }

    GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);

    // The foreground pass samples the original input on unit 2 with the cropped coordinates, so it
    // appears sharp over the blurred background.
    if (textureId != -1) {
      GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
      GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 2);
    }

    this.vertexBuffer.position(0);
    GLES20.glEnableVertexAttribArray(this.positionHandle);
    GLES20.glVertexAttribPointer(this.positionHandle, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);

    this.cropTextureBuffer.position(0);
    GLES20.glEnableVertexAttribArray(this.texCoordHandle);
    GLES20.glVertexAttribPointer(this.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, this.cropTextureBuffer);

    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    GLES20.glDisableVertexAttribArray(this.positionHandle);
    GLES20.glDisableVertexAttribArray(this.texCoordHandle);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    // Program and framebuffer bindings are reset so that later drawing starts from the default
    // state.
    GLES20.glUseProgram(0);

    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
  }

  /**
   * Recreates the framebuffer only when the size changes; the first call with a nonzero size
   * always creates it because both fields start at 0.
   */
  public void setSize(int width, int height) {
    if ((this.width != width) || (this.height != height)) {
      this.width = width;
      this.height = height;

      releaseFramebuffer();
      createFramebuffer(width, height);
    }
  }

  public void updateTextureBuffer(CameraGLSurfaceView.RatioMode ratioMode) {
    // Same guard and ratio choice as computeViewport, so the two stay consistent.
    if ((this.mWidth == 0) || (this.mHeight == 0)) {
      return;
    }

    float ratio = 1.33333337F;
    switch (ratioMode)
    {
      case Ratio_one2one:
        ratio = 1.0F;
        break;
      case Ratio_four2three:
        ratio = 1.33333337F;
        break;
      case Ratio_fullscreen:
        ratio = (float) this.mHeight / this.mWidth;
        break;
    }

    // Corners (0,0), (1,0), (0,1), (1,1) in triangle-strip order; the offset moves opposite edges
    // inward by equal amounts.
    float[] textureVertices = { 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f };

    int width = this.width;
    int height = this.height;

    float[] vertices;
    // If the framebuffer is wider than the ratio, u is trimmed; otherwise v is. For 1080x1920 at
    // 4:3, offset = (1920-1440)/(2*1920) = 0.125, so v runs from 0.125 to 0.875.
    if (height / (float)width < ratio) {
      float offset = (width - (int)(height / (float)ratio)) / (2.0f * width);
      vertices = new float[] { textureVertices[0] + offset, textureVertices[1], textureVertices[2] - offset, textureVertices[3], textureVertices[4] + offset, textureVertices[5], textureVertices[6] - offset, textureVertices[7] };

    } else {
      float offset = (height - (int)(width * ratio)) / (2.0f * height);
      vertices = new float[] { textureVertices[0], textureVertices[1] + offset, textureVertices[2], textureVertices[3] + offset, textureVertices[4], textureVertices[5] - offset, textureVertices[6], textureVertices[7] - offset };

    }

    this.cropTextureBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    this.cropTextureBuffer.put(vertices).position(0);
  }

  /**
   * Frees the framebuffer, program and blur filter; setScale and setSize must run again before
   * draw does anything.
   */
  public void release()
  {
    releaseFramebuffer();
    deleteProgram();
    if (filter != null) {
      filter.destroy();
      filter = null;
    }
  }

  public void deleteProgram()
  {
    if (this.program >= 0) {
      GLES20.glDeleteProgram(this.program);
      this.program = -1;
    }
  }

  /**
   * Source image size, separate from the framebuffer size. Fullscreen mode takes its ratio from
   * it, and both fitting methods stop early when either value is 0.
   */
  private int mWidth = 0;
  private int mHeight = 0;

  public void setImageSize(int mWidth, int mHeight)
  {
    this.mWidth = mWidth;
    this.mHeight = mHeight;
  }
}
