/*
 * Holds the GL program and placement state for drawing a sticker from an external OES texture
 * whose alpha is read from a second region of the same frame. initialize compiles and links the
 * shaders and caches the attribute and uniform locations. The setters only store position, offset,
 * scale, orientation, mirroring and a 4x4 transform for later drawing; none of them touches GL.
 */
package jp.co.cyberagent.android.gpuimage.videosticker;

import android.opengl.GLES20;

import com.uls.multifacetrackerlib.TrackMode;
import com.uls.multifacetrackerlib.UlsMultiTracker;

import java.nio.FloatBuffer;

public class VideoStickerImpl
{
  private static final String TAG = "ULCVideoStickerImpNew";

  /**
   * Positions are multiplied by u_transform, and the second texture coordinate is the first
   * shifted 0.5 along v.
   */
  private static final String VERTEX_SHADER = "attribute vec4 a_position;\n" + "attribute vec2 a_inputTextureCoordinate;\n" + "uniform mat4 u_transform;\n" + "varying mediump vec2 v_texCoord1;\n" + "varying mediump vec2 v_texCoord2;\n" + "void main()\n" + "{\n" + "    gl_Position =  u_transform * a_position;\n" + "    v_texCoord1 = vec2(a_inputTextureCoordinate.x, a_inputTextureCoordinate.y);\n" + "    v_texCoord2 = vec2(a_inputTextureCoordinate.x, 0.5 + a_inputTextureCoordinate.y);\n" + "}";
  /**
   * Takes colour from one texel and alpha from the red channel of the texel half a texture further
   * along v. With coordinates spanning v 0 to 0.5, colour comes from that half and alpha from the
   * half from 0.5 to 1. The sampler requires the texture to be bound as GL_TEXTURE_EXTERNAL_OES.
   */
  private static final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require \n" + "precision lowp float;\n" + "uniform samplerExternalOES u_inputImageTexture;\n" + "varying vec2 v_texCoord1;\n" + "varying vec2 v_texCoord2;\n" + "void main()\n" + "{\n" + "    lowp vec4 c1 = texture2D(u_inputImageTexture, v_texCoord1);\n" + "    lowp vec4 c2 = texture2D(u_inputImageTexture, v_texCoord2);\n" + "    gl_FragColor =  vec4(c1.rgb, c2.r);\n" + "}";
  private static final int DEFAULT_WIDTH = 320;
  private static final int DEFAULT_HEIGHT = 100;
  private static final float DEFAULT_SCALE = 0.75f;
  private static final float DEFAULT_FRAME_SIZE = 640.0f;
  private final String licenseKey = "YOUR_LICENSE_KEY";
  private TrackMode trackMode = TrackMode.TRACK_FACE_AND_POSE;
  private FloatBuffer vertexBuffer;
  private FloatBuffer texCoordBuffer;
  private UlsMultiTracker tracker;
  private int program = 0;

  private int positionHandle;
  private int textureCoordHandle;
  private int textureHandle;
  private int transformHandle;

  private float stickerX = 0;
  private float stickerY = 0;
  private float stickerScaleY = 0.0F;
  private float stickerScaleX = 0.0F;
  /**
   * 4x4 column data meant for u_transform, filled by setTransformMatrix.
   */
  private float[] transformMatrix = new float[16];
  private float offsetY;
  private float offsetX;
  private int orientation = 90;
  private boolean mirrored = true;

  VideoStickerImpl() {
  }

  /**
   * Returns the shader handle without reading the compile status, so a failed compile still yields
   * a handle and surfaces only through the GL state.
   */
  static int compileShader(int type, String shaderCode) {
    int shader = GLES20.glCreateShader(type);
    GLES20.glShaderSource(shader, shaderCode);
    GLES20.glCompileShader(shader);
    return shader;
  }

  public void initialize() {
    createProgram();
  }

  /**
   * Each call creates a new program and two new shaders. Locations are looked up after linking
   * because attribute locations are assigned at link time.
   */
  public void createProgram() {
    program = GLES20.glCreateProgram();
    int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
    int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
    GLES20.glAttachShader(program, vertexShader);
    GLES20.glAttachShader(program, fragmentShader);
    GLES20.glLinkProgram(program);

    // The program is made current only for the lookups and then released with 0, leaving no
    // program active.
    GLES20.glUseProgram(program);

    textureCoordHandle = GLES20.glGetAttribLocation(program, "a_inputTextureCoordinate");
    positionHandle = GLES20.glGetAttribLocation(program, "a_position");
    textureHandle = GLES20.glGetUniformLocation(program, "u_inputImageTexture");
    transformHandle = GLES20.glGetUniformLocation(program, "u_transform");

    GLES20.glUseProgram(0);
  }

  /**
   * Takes y before x, the reverse of setOffset and setScale.
   */
  public void setPosition(float stickerY, float stickerX) {
    this.stickerY = stickerY;
    this.stickerX = stickerX;
  }

  public void setOffset(float offsetX, float offsetY) {
    this.offsetX = offsetX;
    this.offsetY = offsetY;
  }

  public void setMirrored(boolean mirrored) {
    this.mirrored = mirrored;
  }

  public void setOrientation(int orientation) {
    this.orientation = orientation;
  }

  public void setTransformMatrix(float[] matrix) {
    // Copies matrix.length values, so a shorter array leaves the rest of the previous matrix in
    // place, and one longer than 16 throws.
    System.arraycopy(matrix, 0, this.transformMatrix, 0, matrix.length);
  }

  /**
   * Both scales start at 0 until this is called.
   */
  public void setScale(float scaleX, float scaleY) {
    this.stickerScaleX = scaleX;
    this.stickerScaleY = scaleY;
  }
}
