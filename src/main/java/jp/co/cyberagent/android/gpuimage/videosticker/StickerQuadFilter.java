/*
 * Draws a textured sticker quad over a face with OpenGL ES 2.0. setOutputSize lazily compiles the
 * shader program and generates one vertex and one index buffer. Each drawSticker call then reads
 * the sticker settings from the FaceInfo and places four corners around two landmark points,
 * scaled against a fixed reference face. It uploads those corners and draws two blended triangles.
 * Landmarks, scale values, scale mode and texture id live in fields between calls, and drawing
 * does nothing until setup has generated the buffers on the thread holding the GL context.
 */
package jp.co.cyberagent.android.gpuimage.videosticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;
import x4.FaceInfo;

public class StickerQuadFilter extends StickerUtils {
    private static final String TAG;
    private static final int SCALE_MEDIUM;
    private static final int SCALE_LARGE;
    private static final int DEFAULT_INDEX = 0;
    /**
     * Chooses the anchor factor in scalePoint; the constructor starts it at 1, which gives 0.75.
     */
    private int scaleMode;
    private Context context;
    private int outputWidth;
    private int outputHeight;
    private static final String VERTEX_SHADER;
    private static final String FRAGMENT_SHADER;
    private int programId;
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureCoordBuffer;
    /**
     * Only used to build the initial vertexCoords in the constructor.
     */
    final float quadHalfSize;
    private int transformLocation;
    private float[] vertexCoords;
    private float[] textureCoords;
    private int textureId;
    private int textureLocation;
    private int[] vertexBufferId;
    private int[] indexBufferId;
    /**
     * Set by drawSticker; row 0 must hold at least 68 values, because extractPoints reads indices
     * 54, 55, 66 and 67.
     */
    float[][] landmarks;
    /**
     * Only the first and fifth pairs are read; their distance, 973.0 - 691.5 = 281.5, is the
     * divisor for heightResize.
     */
    private static float[] REFERENCE_POINTS;
    /**
     * Column-major 4x4 identity, sent unchanged as u_transform on every draw.
     */
    private float[] transformMatrix;

    /**
     * textureId -1 marks that no texture is loaded yet, and programId 0 makes setOutputSize run
     * setupGl.
     */
    StickerQuadFilter(Context context) {
        this.quadHalfSize = 0.3F;
        this.vertexCoords = new float[]{-this.quadHalfSize, -this.quadHalfSize, this.quadHalfSize, -this.quadHalfSize, -this.quadHalfSize, this.quadHalfSize, this.quadHalfSize, this.quadHalfSize};
        this.textureCoords = new float[]{0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F};
        this.vertexBufferId = new int[1];
        this.indexBufferId = new int[1];
        this.landmarks = null;
        this.transformMatrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F};
        this.scaleMode = 1;
        this.context = context;
        this.programId = 0;
        this.textureId = -1;
    }

    /**
     * Packs four vertices as x, y, u, v around an anchor on the landmark axis. Example: axis from
     * (100,200) to (100,340.75) has length 140.75, so heightResize is 0.5. With scaleX 200, each
     * half-width is 200 * 0.5 * 0.5 = 50, and in mode 1 the anchor is (100, 305.5625).
     */
    private float[] buildVertexCoords() {
        float[] vertexCoords = new float[16];
        float[] points = extractPoints(this.landmarks);
        Point2D allPoint_8 = new Point2D(points[0], points[1]);
        Point2D allPoint_9 = new Point2D(points[8], points[9]);
        allPoint_9 = allPoint_9.minus(allPoint_8);
        Point2D oldRightVector = Point2D.perpendicularRight(allPoint_9);
        Point2D scaledNewStartPoint = this.scalePoint(allPoint_8, allPoint_9);
        Point2D referenceStart = new Point2D(REFERENCE_POINTS[0], REFERENCE_POINTS[1]);
        Point2D referenceVector = new Point2D(REFERENCE_POINTS[8], REFERENCE_POINTS[9]);
        referenceVector = referenceVector.minus(referenceStart);
        Point2D.perpendicularRight(referenceVector);
        // Sizes the sticker relative to the reference face: an axis half as long as 281.5 halves
        // both extents.
        float heightResize = allPoint_9.length() / referenceVector.length();
        oldRightVector = oldRightVector.normalize();
        Point2D primaryVector = allPoint_9.normalize();
        // Corners go in cyclic order (-right,+axis) uv(0,1), (+,+) uv(1,1), (+,-) uv(1,0), (-,-)
        // uv(0,0), so indices 0-1-2 and 0-2-3 in drawSticker cover the whole quad.
        Point2D forScaleX = oldRightVector.scaled(-(this.scaleX * 0.5F * heightResize));
        Point2D forScaleY = primaryVector.scaled(this.scaleY * 0.5F * heightResize);
        Point2D finalVector = Point2D.sum(forScaleX, forScaleY);
        finalVector = Point2D.sum(finalVector, scaledNewStartPoint);
        vertexCoords[0] = (float)finalVector.getX();
        vertexCoords[1] = (float)finalVector.getY();
        vertexCoords[2] = 0.0F;
        vertexCoords[3] = 1.0F;
        forScaleX = oldRightVector.scaled(this.scaleX * 0.5F * heightResize);
        forScaleY = primaryVector.scaled(this.scaleY * 0.5F * heightResize);
        finalVector = Point2D.sum(forScaleX, forScaleY);
        finalVector = Point2D.sum(finalVector, scaledNewStartPoint);
        vertexCoords[4] = (float)finalVector.getX();
        vertexCoords[5] = (float)finalVector.getY();
        vertexCoords[6] = 1.0F;
        vertexCoords[7] = 1.0F;
        forScaleX = oldRightVector.scaled(this.scaleX * 0.5F * heightResize);
        forScaleY = primaryVector.scaled(-(this.scaleY * 0.5F * heightResize));
        finalVector = Point2D.sum(forScaleX, forScaleY);
        finalVector = Point2D.sum(finalVector, scaledNewStartPoint);
        vertexCoords[8] = (float)finalVector.getX();
        vertexCoords[9] = (float)finalVector.getY();
        vertexCoords[10] = 1.0F;
        vertexCoords[11] = 0.0F;
        forScaleX = oldRightVector.scaled(-(this.scaleX * 0.5F * heightResize));
        forScaleY = primaryVector.scaled(-(this.scaleY * 0.5F * heightResize));
        finalVector = Point2D.sum(forScaleX, forScaleY);
        finalVector = Point2D.sum(finalVector, scaledNewStartPoint);
        vertexCoords[12] = (float)finalVector.getX();
        vertexCoords[13] = (float)finalVector.getY();
        vertexCoords[14] = 0.0F;
        vertexCoords[15] = 0.0F;
        // Receives the sizes stored by setOutputSize, so that call must come before drawing.
        this.normalizeCoords(vertexCoords, this.outputWidth, this.outputHeight);
        return vertexCoords;
    }

    // Anchor point along the landmark axis: 0.5, 0.75 or the full length depending on scale mode
    private Point2D scalePoint(Point2D startPoint, Point2D secondPoint) {
        // Any value other than 0 or 1, SCALE_LARGE included, gives factor 1.0, which puts the
        // anchor on the second landmark.
        int scaleMode = this.scaleMode;
        return Point2D.sum(startPoint, secondPoint.scaled(scaleMode != 0 ? scaleMode != 1 ? 1.0F : 0.75F : 0.5F));
    }

    /**
     * The first four pairs all copy landmark values 54 and 55, and only pairs 0 and 4 are read by
     * the caller. A row shorter than 68 throws ArrayIndexOutOfBoundsException.
     */
    private float[] extractPoints(float[][] landmarks) {
        float[] result = new float[10];

        for(int i = 0; i < 4; ++i) {
            result[i * 2] = landmarks[0][54];
            result[i * 2 + 1] = landmarks[0][55];
        }

        result[8] = landmarks[0][66];
        result[9] = landmarks[0][67];
        return result;
    }

    private void createProgram() {
        this.programId = GLES20.glCreateProgram();
        // 35633 and 35632 are GL_VERTEX_SHADER and GL_FRAGMENT_SHADER.
        int vertexShader = loadShader(35633, VERTEX_SHADER);
        int fragmentShader = loadShader(35632, FRAGMENT_SHADER);
        GLES20.glAttachShader(this.programId, vertexShader);
        GLES20.glAttachShader(this.programId, fragmentShader);
        GLES20.glLinkProgram(this.programId);
        // Deleting after the link only marks the shaders for deletion; GL frees them once they are
        // no longer attached to the program.
        if (vertexShader != 0) {
            GLES20.glDeleteShader(vertexShader);
        }

        if (fragmentShader != 0) {
            GLES20.glDeleteShader(fragmentShader);
        }

        GLES20.glUseProgram(this.programId);
        // Attribute bindings take effect only at the next link, hence the relink below. It makes
        // attribute indices 0 and 1 in drawSticker match these names.
        GLES20.glBindAttribLocation(this.programId, 0, "a_position");
        GLES20.glBindAttribLocation(this.programId, 1, "a_inputTextureCoordinate");
        GLES20.glLinkProgram(this.programId);
        GLES20.glUseProgram(0);
    }

    private void createBuffers() {
        this.vertexBuffer = ByteBuffer.allocateDirect(this.vertexCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(this.vertexCoords);
        ((Buffer) this.vertexBuffer).position(0);
        this.textureCoordBuffer = ByteBuffer.allocateDirect(this.textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(this.textureCoords);
        ((Buffer) this.textureCoordBuffer).position(0);
        // drawSticker requires both names to be nonzero, and it refills them on every frame.
        GLES20.glGenBuffers(1, this.vertexBufferId, 0);
        GLES20.glGenBuffers(1, this.indexBufferId, 0);
    }

    public void drawSticker(int transformLocation, FaceInfo faceInfo, float[][] landmarks){
        // Skips drawing before setupGl has run, and when no landmarks are given.
        if (this.vertexBufferId[0] != 0 && this.indexBufferId[0] != 0 && landmarks != null && landmarks.length != 0 && landmarks[0].length != 0) {
            this.landmarks = landmarks;
            this.updateStickerParams(this.transformMatrix,faceInfo);
            float[] vertexCoords = this.buildVertexCoords();
            FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            vertexBuffer.put(vertexCoords);
            ((Buffer) vertexBuffer).position(0);
            // Holds 24 bytes, six 4-byte ints: two triangles sharing the diagonal from corner 0 to
            // corner 2.
            IntBuffer indexBuffer = ByteBuffer.allocateDirect(24).order(ByteOrder.nativeOrder()).asIntBuffer();
            indexBuffer.put(new int[]{0, 1, 2, 0, 2, 3});
            ((Buffer) indexBuffer).position(0);
            GLES20.glBindBuffer(34962, this.vertexBufferId[0]);
            // 34962 is GL_ARRAY_BUFFER and 35044 is GL_STATIC_DRAW; the data is uploaded again on
            // each call because the corners follow the landmarks.
            GLES20.glBufferData(34962, vertexCoords.length * 4, vertexBuffer, 35044);
            GLES20.glEnableVertexAttribArray(0);
            // The stride of 16 bytes is four floats per vertex, with the position at offset 0 and
            // the texture coordinates at offset 8.
            GLES20.glVertexAttribPointer(0, 2, 5126, false, 16, 0);
            GLES20.glEnableVertexAttribArray(1);
            GLES20.glVertexAttribPointer(1, 2, 5126, false, 16, 8);
            GLES20.glBindBuffer(34963, this.indexBufferId[0]);
            GLES20.glBufferData(34963, 24, indexBuffer, 35044);
            GLES20.glUseProgram(this.programId);
            this.transformLocation = GLES20.glGetUniformLocation(this.programId, "u_transform");
            GLES20.glUniformMatrix4fv(this.transformLocation, 1, false, this.transformMatrix, 0);
            this.textureLocation = GLES20.glGetUniformLocation(this.programId, "u_inputImageTexture");
            // 33986 is GL_TEXTURE2, which matches the sampler value 2 set below.
            GLES20.glActiveTexture(33986);
            GLES20.glBindTexture(3553, this.textureId);
            GLES20.glUniform1i(this.textureLocation, 2);
            GLES20.glEnable(3042);
            // GL_ONE and GL_ONE_MINUS_SRC_ALPHA add the source color unscaled and weight the
            // destination by one minus alpha. That alpha comes from the red channel sampled in the
            // fragment shader.
            GLES20.glBlendFunc(1, 771);
            // Draws GL_TRIANGLES with 6 indices of type GL_UNSIGNED_INT (5125), matching the
            // IntBuffer upload.
            GLES20.glDrawElements(4, 6, 5125, 0);
            GLES20.glDisable(3042);
            // Unbinding buffers, attributes, texture and program leaves no state for other filters
            // drawing in the same context.
            GLES20.glBindBuffer(34962, 0);
            GLES20.glBindBuffer(34963, 0);
            GLES20.glDisableVertexAttribArray(0);
            GLES20.glDisableVertexAttribArray(1);
            GLES20.glBindTexture(3553, 0);
            GLES20.glUseProgram(0);
        }
    }

    /**
     * Parses the scale strings on each call; a non-numeric value throws NumberFormatException. The
     * texture loads only while textureId is -1, so later path changes are ignored. The literal
     * string "null" counts as no path.
     */
    public void updateStickerParams(float[] transformMatrix, FaceInfo faceInfo) {
        String stickerPath = faceInfo.getStickerInfo().getStickerPath();
        float scaleX1 = Float.parseFloat(faceInfo.getStickerInfo().getScaleX());
        float scaleY1 = Float.parseFloat(faceInfo.getStickerInfo().getScaleY());
        int scaleMode = Integer.valueOf(faceInfo.getStickerInfo().getScaleMode());
        this.scaleMode = scaleMode;
        this.scaleX = scaleX1;
        this.scaleY = scaleY1;

        if (stickerPath != null && !stickerPath.isEmpty() && !stickerPath.equals("null")) {
            if (this.textureId == -1) {
                Bitmap bmp = loadBitmapFromAsset(this.context, stickerPath);
                this.textureId = OpenGlUtils.loadTexture(bmp, -1, true);
            }
        }

    }

    public void setupGl() {
        this.createProgram();
        this.createBuffers();
    }

    public void setOutputSize(int width, int height) {
        // Width and height are stored crosswise, so outputWidth takes the height argument. The
        // first call also builds the GL objects, so it must run on the GL thread.
        this.outputWidth = height;
        this.outputHeight = width;
        if (this.programId <= 0) {
            this.setupGl();
        }

    }

    static {
        TAG = "c";
        SCALE_MEDIUM = 1;
        SCALE_LARGE = 2;
        // The second texture coordinate is shifted 0.5 in v. The fragment shader takes rgb from
        // the first sample and alpha from the red channel of the second.
        VERTEX_SHADER = "attribute vec4 a_position;\n" + "attribute vec2 a_inputTextureCoordinate;\n" + "uniform mat4 u_transform;\n" + "varying mediump vec2 v_texCoord1;\n" + "varying mediump vec2 v_texCoord2;\n" + "void main()\n" + "{\n" + "    gl_Position =  u_transform * a_position;\n" + "    v_texCoord1 = vec2(a_inputTextureCoordinate.x, a_inputTextureCoordinate.y);\n" + "    v_texCoord2 = vec2(a_inputTextureCoordinate.x, 0.5 + a_inputTextureCoordinate.y);\n" + "}";
        FRAGMENT_SHADER = "precision lowp float;\n" + "uniform sampler2D u_inputImageTexture;\n" + "varying vec2 v_texCoord1;\n" + "varying vec2 v_texCoord2;\n" + "void main()\n" + "{\n" + "    lowp vec4 c1 = texture2D(u_inputImageTexture, v_texCoord1);\n" + "    lowp vec4 c2 = texture2D(u_inputImageTexture, v_texCoord2);\n" + "    gl_FragColor =  vec4(c1.rgb, c2.r);\n" + "}";
        // All five points share x 475.5, so the reference axis is vertical.
        REFERENCE_POINTS = new float[]{475.5F, 691.5F, 475.5F, 764.3F, 475.5F, 837.0F, 475.5F, 908.0F, 475.5F, 973.0F};
    }
}
