/*
 * Draws a pupil image over both eyes of a tracked face in three GLES20 passes. setSize stores the
 * view size and allocates two FboHelper framebuffers. When no pupil program exists yet, it also
 * compiles the three programs and generates the six buffer objects. It must run with a current GL
 * context before drawPupil, which returns early while the pupil buffers are unallocated. Each
 * frame, drawPupil draws the eye outlines as a white mask into maskFramebuffer, draws the asset
 * image as two textured squares into resultFramebuffer, and composites the result through the mask
 * onto whatever framebuffer the caller has bound. release deletes the programs and framebuffers,
 * and a later setSize rebuilds the programs and buffer names.
 */
package jp.co.cyberagent.android.gpuimage.videosticker;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.facetracker.export.FaceTracker;
import jp.co.cyberagent.android.gpuimage.util.FboHelper;
import face.FaceInfo;

import static android.opengl.GLES20.*;

public class FotoMakeupPupilRenderer {

    private static final String TAG = "FotoMakeupPupilRender";

    /**
     * Set by setSize. The vertex builders divide x coordinates by viewHeight and y coordinates by
     * viewWidth, not the other way round.
     */
    private int	viewWidth;
    private int	viewHeight;

    private FloatBuffer	positionBuffer;
    private FloatBuffer textureBuffer;

    /**
     * Each array holds one buffer object name, which stays 0 until createBuffers fills it.
     * drawPupil checks the pupil pair to tell whether createBuffers has run.
     */
    private int[] pupilVertexBuffers	= new int [1];
    private int[] pupilIndexBuffers	    = new int [1];

    /**
     * The mask pair feeds drawMaskPolygons and the blend pair feeds drawMaskBlend. Every draw
     * uploads its data into these names again on each frame.
     */
    private int[] maskVertexBuffers = new int[1];
    private int[] maskIndexBuffers = new int[1];
    private int[] blendVertexBuffers = new int[1];
    private int[] blendIndexBuffers = new int[1];

    /**
     * Both locations are looked up again on every drawWarpedImage call and stored here.
     */
    private int	transformLocation;
    private int	inputTextureLocation;
    private static final String VERTEX_SHADER	=
        "attribute vec4 a_position;\n" +
        "attribute vec2 a_inputTextureCoordinate;\n" +
        "uniform mat4 u_transform;\n" +
        "varying mediump vec2 v_texCoord1;\n" +
        "varying mediump vec2 v_texCoord2;\n" +
        "void main()\n" +
        "{\n" +
        "    gl_Position =  u_transform * a_position;\n" +
        "    v_texCoord1 = vec2(a_inputTextureCoordinate.x, a_inputTextureCoordinate.y);\n" +
        "    v_texCoord2 = vec2(a_inputTextureCoordinate.x, 0.5 + a_inputTextureCoordinate.y);\n" +
        "}";

    /**
     * Writes the texel at v_texCoord1 with its own alpha, so transparent parts of the asset stay
     * transparent in resultFramebuffer.
     */
    private static final String FRAGMENT_SHADER	=
        "precision lowp float;\n" +
        "uniform sampler2D u_inputImageTexture;\n" +
        "varying vec2 v_texCoord1;\n" +
        "varying vec2 v_texCoord2;\n" +
        "void main()\n" +
        "{\n" +
        "    lowp vec4 c1 = texture2D(u_inputImageTexture, v_texCoord1);\n" +
        "    lowp vec4 c2 = texture2D(u_inputImageTexture, v_texCoord2);\n" +
        "    gl_FragColor =  vec4(c1.rgb, c1.a);\n" +
        "}";

    /**
     * GL program names, 0 when absent. setSize treats pupilProgram > 0 as the sign that
     * createPrograms and createBuffers have already run.
     */
    private int pupilProgram;
    private int fillProgram;
    private int maskBlendProgram;

    /**
     * Fill-pass shaders. Positions arrive already in NDC, and every covered pixel becomes opaque
     * white, so the mask's red channel is 1 inside the eye polygons and stays 0 from the black
     * clear elsewhere.
     */
    private static final String PASS_THROUGH_VERTEX_SHADER =
        "precision lowp float; \n" +
        "attribute vec4 a_position;\n" +
        "void main()\n" +
        "{\n" +
        "  gl_Position = a_position;\n" +
        "}";

    private static final String WHITE_FRAGMENT_SHADER =
        "precision lowp float; \n" +
        "void main()\n" +
        "{\n" +
        "  gl_FragColor = vec4(1.0, 1.0, 1.0, 1.0);\n" +
        "}";

    private static final String MASK_VERTEX_SHADER =
        "precision lowp float; \n" +
        "attribute vec4 a_position;\n" +
        "attribute vec2 a_inputTextureCoordinate;\n" +
        "varying vec2 v_texcoord;\n" +
        "void main()\n" +
        "{\n" +
        "  v_texcoord = a_inputTextureCoordinate;\n" +
        "  gl_Position = a_position;}";

    /**
     * Keeps the image colour and multiplies its alpha by the mask's red channel. For example,
     * inside an eye with image alpha 0.8 the output alpha is 1 * 0.8 = 0.8; outside it is 0 * 0.8
     * = 0, so blending leaves the destination untouched there.
     */
    private static final String MASK_FRAGMENT_SHADER =
        "precision highp float;\n" +
        "uniform sampler2D u_inputImageTexture;\n" +
        "uniform sampler2D u_inputMaskTexture;\n" +
        "varying vec2 v_texcoord;\n" +
        "void main()\n" +
        "{\n" +
        "  vec4 maskColor = texture2D(u_inputMaskTexture, v_texcoord);\n" +
        "  vec4 imageColor = texture2D(u_inputImageTexture, v_texcoord);\n" +
        "  gl_FragColor = vec4(imageColor.rgb, maskColor.r * imageColor.a);\n" +
        "}";

    static private float[] PUPIL_POINTS = {226.6f, 703.6f, 269.2f, 670.8f, 322.2f, 674.2f, 363.2f, 713.0f, 317.0f, 727.8f, 267.2f, 727.8f};
    final float pupilRadius = 30 * 1.0f / 100.0f;
    /**
     * A square of half-side pupilRadius (30 / 100 = 0.3) centred on the origin, with corners in
     * bottom-left, bottom-right, top-left, top-right order to match textureCoords. createBuffers
     * copies both arrays into direct buffers.
     */
    private float[] positionCoords = { -pupilRadius * 1.0f, -pupilRadius * 1.0f, pupilRadius * 1.0f, -pupilRadius * 1.0f,
                                              -pupilRadius * 1.0f, pupilRadius * 1.0f, pupilRadius * 1.0f, pupilRadius * 1.0f };

    private float[] textureCoords = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};

    private IntBuffer scratchIndexBuffer;
    private FloatBuffer scratchFloatBuffer;

    private int spareHandle;
    private int spareCounter;
    /**
     * Created by allocateFramebuffers at the view size and nulled by releaseFramebuffers.
     * drawPupil dereferences both, so setSize must come first.
     */
    private FboHelper resultFramebuffer = null;
    private FboHelper maskFramebuffer = null;
    /**
     * Stays 0 until loadImageTexture first uploads the asset. Once non-zero it is never reloaded,
     * and release does not reset it.
     */
    private int imageTexture;
    private Context context;

    /**
     * Makes no GL calls; all GL objects are created later through setSize.
     */
    FotoMakeupPupilRenderer(Context context) {
        pupilProgram = 0;
        imageTexture = 0;
        this.context = context;
    }

    /**
     * Returns null for a null context, and also when opening or decoding throws, after printing
     * the stack trace.
     */
    public static android.graphics.Bitmap loadBitmapFromAssets(Context context, String assetsPath) {
        if (context == null) {
            return null;
        }
        Bitmap bitmap = null;
        AssetManager am = context.getAssets();
        try {
            bitmap = BitmapFactory.decodeStream(am.open(assetsPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Creates and compiles a shader of the given type and returns its handle without querying the
     * compile status or log.
     */
    static int compileShader(final int shaderType, final String shaderSource) {

        // Create a new shader object.
        final int shaderHandle = GLES20.glCreateShader(shaderType);

        // Pass in the shader source.
        GLES20.glShaderSource(shaderHandle, shaderSource);

        // Compile the shader.
        GLES20.glCompileShader(shaderHandle);

        return shaderHandle;
    }

    /**
     * Copies of drawPupil's arguments, read by buildEyeVertices and buildMaskVertices. drawPupil
     * must set them before either builder is called.
     */
    float[][] landmarks = null;
    float[][] faceRect = null;
    /**
     * Identity matrix, column-major as glUniformMatrix4fv expects with transpose false. It is
     * passed as u_transform, so the pupil squares are drawn at their NDC positions unchanged.
     */
    private float[] modelMatrix = {1.0f, 0.0f, 0.0f, 0.0f,
                           0.0f, 1.0f, 0.0f, 0.0f,
                           0.0f, 0.0f, 1.0f, 0.0f,
                           0.0f, 0.0f, 0.0f, 1.0f };

    /**
     * Returns without drawing when the pupil buffers were never generated or faceRect has no
     * non-empty first row. Otherwise it expects landmarks[0] to hold at least 96 floats and
     * faceRect[0] at least four values, and uses only the first face of each. The three passes
     * must run in this order because the blend samples the textures written by the first two.
     */
    public void drawPupil(int drawId, FaceInfo faceInfo, float[][] fExtLandmarks, float[][] faceRect) {
        if (pupilVertexBuffers[0] == 0 || pupilIndexBuffers[0] == 0 || faceRect == null || faceRect.length == 0) {
            return;
        }

        if (faceRect[0].length == 0) {
            return;
        }

        // Stored before the builders run, because they read these fields rather than parameters.
        this.landmarks = fExtLandmarks;
        this.faceRect = faceRect;

        // Uploads the pupil texture only on the first call with a usable asset path; later calls
        // keep it.
        loadImageTexture(modelMatrix, faceInfo);
        float[] eyeVertices = buildEyeVertices();
        float[] maskVertices = buildMaskVertices();

        // Two six-point eye outlines, vertices 0 to 5 and 6 to 11. Each outline is cut into four
        // triangles that zigzag between points 1, 2 and points 5, 4, closing at points 0 and 3.
        int[] eyeIndices = new int[] {
                0, 5, 1,
                1, 5, 4,
                1, 4, 2,
                2, 4, 3,
                6, 11, 7,
                7, 11, 10,
                7, 10, 8,
                8, 10, 9
        };

        // Each group of four vertices from buildMaskVertices forms a square, split along the
        // diagonal from its vertex 0 to its vertex 2.
        int[] maskIndices = new int[] {
                0,1,2, 0,2,3,
                4,5,6, 4,6,7
        };

        // Pass one writes the eye-shaped mask; pass two writes the textured squares into the
        // result texture.
        drawMaskPolygons(maskFramebuffer.getFramebufferId(), eyeVertices, eyeIndices);

        drawWarpedImage(resultFramebuffer.getFramebufferId(), maskVertices, maskIndices);
        // blend the results
        drawMaskBlend();
    }

    /**
     * Clears framebufferId to opaque black, fills the given triangles in white with fillProgram,
     * and restores the caller's framebuffer binding. vertexAry holds x, y pairs already in NDC,
     * hence the 8-byte stride.
     */
    public void drawMaskPolygons(int framebufferId, float[] vertexAry, int[] indexAry) {
        // 바인딩 framebuffer
        int[] existFrameBuffer = new int[1];
        // Remember the bound framebuffer so this pass does not change what the caller draws into.
        glGetIntegerv(GL_FRAMEBUFFER_BINDING, existFrameBuffer, 0);

        glBindFramebuffer(GL_FRAMEBUFFER, framebufferId);
        // Alpha is 1 but unused, since the mask is read only through its red channel, which stays
        // 0 outside the polygons.
        glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        glClear(GL_COLOR_BUFFER_BIT);
        // glBufferData needs a direct buffer in native byte order. Rewinding the position to 0
        // makes the upload start at the first float; the other passes do the same.
        FloatBuffer vertexBuffer= ByteBuffer.allocateDirect(vertexAry.length*4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(vertexAry);
        vertexBuffer.position(0);

        IntBuffer indexBuffer= ByteBuffer.allocateDirect(indexAry.length*4)
                .order(ByteOrder.nativeOrder())
                .asIntBuffer();
        indexBuffer.put(indexAry);
        indexBuffer.position(0);

        glBindBuffer(GL_ARRAY_BUFFER, maskVertexBuffers[0]);
        glBufferData(GL_ARRAY_BUFFER, vertexAry.length*4, vertexBuffer, GL_STATIC_DRAW);
        // Location 0 carries positions; the attribute list given to linkProgram for fillProgram
        // names a_position first.
        glEnableVertexAttribArray(0);
        glVertexAttribPointer(0, 2, GL_FLOAT, false, 2*4, 0);
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, maskIndexBuffers[0]);
        glBufferData(GL_ELEMENT_ARRAY_BUFFER, indexAry.length*4, indexBuffer, GL_STATIC_DRAW);

        // Use the program object
        glUseProgram(fillProgram);

        // The offset 0 points into the bound element buffer, not into a client-side array.
        glDrawElements(GL_TRIANGLES, indexAry.length, GL_UNSIGNED_INT, 0);
        glBindBuffer(GL_ARRAY_BUFFER, 0);
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0);
        // Unbinding and disabling here keeps the next pass, which sets up its own attributes, from
        // inheriting this layout.
        glDisableVertexAttribArray(0);
        glUseProgram(0);

        // 바인딩 framebuffer 복원.
        glBindFramebuffer(GL_FRAMEBUFFER, existFrameBuffer[0]);
    }

    /**
     * Clears framebufferId to transparent black and draws the squares with pupilProgram and
     * imageTexture on unit 2, then restores the prior binding. vertexAry interleaves x, y, u, v
     * per vertex, 16 bytes each, with texture coordinates 8 bytes in.
     */
    public void drawWarpedImage(int framebufferId, float[] vertexAry, int[] indexAry) {
        // 바인딩 framebuffer
        int[] existFrameBuffer = new int[1];
        glGetIntegerv(GL_FRAMEBUFFER_BINDING, existFrameBuffer, 0);

        glBindFramebuffer(GL_FRAMEBUFFER, framebufferId);
        // Alpha is 0 so that pixels outside the squares add nothing in the final blend, even where
        // the mask is white.
        glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        glClear(GL_COLOR_BUFFER_BIT);

        FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(vertexAry.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(vertexAry);
        vertexBuffer.position(0);

        IntBuffer indexBuffer = ByteBuffer.allocateDirect(indexAry.length * 4)
                .order(ByteOrder.nativeOrder())
                .asIntBuffer();
        indexBuffer.put(indexAry);
        indexBuffer.position(0);


        glBindBuffer(GL_ARRAY_BUFFER, pupilVertexBuffers[0]);
        glBufferData(GL_ARRAY_BUFFER, vertexAry.length*4, vertexBuffer, GL_STATIC_DRAW);
        glEnableVertexAttribArray(0);
        glVertexAttribPointer(0, 2, GL_FLOAT, false, 4*4, 0);
        glEnableVertexAttribArray(1);
        glVertexAttribPointer(1, 2, GL_FLOAT, false, 4*4, 2*4);

        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, pupilIndexBuffers[0]);
        glBufferData(GL_ELEMENT_ARRAY_BUFFER, indexAry.length*4, indexBuffer, GL_STATIC_DRAW);

        // Use the program object
        glUseProgram(pupilProgram);

        transformLocation = glGetUniformLocation(pupilProgram, "u_transform");
        glUniformMatrix4fv(transformLocation, 1, false, modelMatrix, 0);

        inputTextureLocation = glGetUniformLocation(pupilProgram, "u_inputImageTexture");
        // Unit 2 is reused for the mask in drawMaskBlend. That works because this texture is
        // unbound from unit 2 before the pass ends.
        glActiveTexture(GL_TEXTURE2);
        glBindTexture(GL_TEXTURE_2D, imageTexture);
        glUniform1i(inputTextureLocation, 2);

        glDrawElements(GL_TRIANGLES, indexAry.length, GL_UNSIGNED_INT, 0);

        glBindBuffer(GL_ARRAY_BUFFER, 0);
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0);
        glDisableVertexAttribArray(0);
        glDisableVertexAttribArray(1);
        glBindTexture(GL_TEXTURE_2D, 0);
        glUseProgram(0);

        // 바인딩 framebuffer 복원.
        glBindFramebuffer(GL_FRAMEBUFFER, existFrameBuffer[0]);
    }

    /**
     * Draws one full-screen quad into the framebuffer the caller has bound, neither binding nor
     * restoring one itself. It samples resultFramebuffer on unit 1 and maskFramebuffer on unit 2,
     * and alpha-blends the output over the existing pixels.
     */
    public void drawMaskBlend() {
        // 화면좌표계 사용.
        final float[] TEXTURE_NO_ROTATION = {
            -1.0f, -1.0f, 0.0f, 0.0f,
            1.0f, -1.0f, 1.0f, 0.0f,
            1.0f, 1.0f, 1.0f, 1.0f,
            -1.0f, 1.0f, 0.0f, 1.0f,
        };

        int[] indices = {
                0,1,2, 0,2,3
        };

        FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(TEXTURE_NO_ROTATION.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(TEXTURE_NO_ROTATION);
        vertexBuffer.position(0);

        IntBuffer indexBuffer = ByteBuffer.allocateDirect(indices.length * 4)
                .order(ByteOrder.nativeOrder())
                .asIntBuffer();
        indexBuffer.put(indices);
        indexBuffer.position(0);

        // Bind the VBO and load the vertices into the buffer
        glBindBuffer(GL_ARRAY_BUFFER, blendVertexBuffers[0]);
        glBufferData(GL_ARRAY_BUFFER, TEXTURE_NO_ROTATION.length*4, vertexBuffer, GL_STATIC_DRAW);

        // (Re)initialize the vertex attributes
        glEnableVertexAttribArray(0);
        glVertexAttribPointer(0, 2, GL_FLOAT, false, 4*4, 0);
        glEnableVertexAttribArray(1);
        glVertexAttribPointer(1, 2, GL_FLOAT, false, 4*4, 2*4);

        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, blendIndexBuffers[0]);
        glBufferData(GL_ELEMENT_ARRAY_BUFFER, indices.length*4, indexBuffer, GL_STATIC_DRAW);

        // Use the program object
        glUseProgram(maskBlendProgram);

        // set up source image texture
        int texLoc1 = glGetUniformLocation(maskBlendProgram, "u_inputImageTexture");                      // sampler2D texture uniform
        glActiveTexture(GL_TEXTURE1);
        glBindTexture(GL_TEXTURE_2D, resultFramebuffer.getTextureId());
        glUniform1i(texLoc1, 1);    	        //  texture unit #1

        int texLoc2 = glGetUniformLocation(maskBlendProgram, "u_inputMaskTexture");
        glActiveTexture(GL_TEXTURE2);
        glBindTexture(GL_TEXTURE_2D, maskFramebuffer.getTextureId());
        glUniform1i(texLoc2, 2);    	        //  texture unit #2

        glEnable(GL_BLEND);
        // Computes destination = src * srcAlpha + dst * (1 - srcAlpha); for example, an output
        // alpha of 0.8 keeps 20% of the underlying pixel.
        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

        glDrawElements(GL_TRIANGLES, indices.length, GL_UNSIGNED_INT, 0);
        // Switched off right after the draw so the caller's later drawing is not blended.
        glDisable(GL_BLEND);

        glBindBuffer(GL_ARRAY_BUFFER, 0);
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0);
        glDisableVertexAttribArray(0);
        glDisableVertexAttribArray(1);
        // Only unit 2, the active unit, is unbound here; the result texture remains bound on unit
        // 1.
        glBindTexture(GL_TEXTURE_2D, 0);
        glUseProgram(0);
    }

    /**
     * Copies landmark points 36 to 47 of the first face (floats 72 to 95) as 12 x, y pairs and
     * maps them to NDC. With viewWidth 720 and viewHeight 1280, point (320, 540) becomes (320 /
     * 1280 * 2 - 1, 540 / 720 * 2 - 1) = (-0.5, 0.5).
     */
    public float[] buildEyeVertices() {
        float[] vertices = new float[12*2];

        for (int i = 0; i < 12; i++) {
            vertices[i * 2] = landmarks[0][(i + 36) * 2] ;
            vertices[i * 2 + 1] = landmarks[0][(i + 36) * 2 + 1] ;
        }

        float widthAsHeight = viewHeight ;
        float heightAsWdith = viewWidth ;
        vertices = toNdc(vertices, widthAsHeight, heightAsWdith);

        return vertices;
    }

    /**
     * Builds two squares of x, y, u, v vertices. The first is centred at (viewHeight -
     * faceRect[0][3] - 10, viewWidth - faceRect[0][2]) and the second at (viewHeight -
     * faceRect[0][1], viewWidth - faceRect[0][0]). Positions are then normalized to NDC.
     */
    public float[] buildMaskVertices() {
        float[] quadVertices = new float[4*8];

        float faceScale = FaceTracker.getInstance().getFaceScale(0) ;

        // The half-side works out to faceScale / 25 * 88 * 0.5 = faceScale * 1.76. For example,
        // faceScale 100 gives 4, then 352, then 176, so each square spans 352 pixels before
        // normalizing.
        float pupilRadius = faceScale * 1.0f / 25.0f;

        float rowSize = pupilRadius * 88.0f;
        pupilRadius = rowSize * 0.5f;

        float widthAsHeight = viewHeight ;
        float heightAsWdith = viewWidth ;

        // left
        float centerH = widthAsHeight - faceRect[0][3] - 10;
        float centerW = heightAsWdith - faceRect[0][2];
        // Corners go (-r, +r), (+r, +r), (+r, -r), (-r, -r) around the centre, with texture
        // coordinates (0,1), (1,1), (1,0), (0,0).
        quadVertices[0] = centerH - pupilRadius;
        quadVertices[1] = centerW + pupilRadius;
        quadVertices[2] = 0.0f;
        quadVertices[3] = 1.0f;

        quadVertices[4] = centerH + pupilRadius;
        quadVertices[5] = centerW + pupilRadius;
        quadVertices[6] = 1.0f;
        quadVertices[7] = 1.0f;

        quadVertices[8] = centerH + pupilRadius;
        quadVertices[9] = centerW - pupilRadius;
        quadVertices[10] = 1.0f;
        quadVertices[11] = 0.0f;

        quadVertices[12] = centerH - pupilRadius;
        quadVertices[13] = centerW - pupilRadius;
        quadVertices[14] = 0.0f;
        quadVertices[15] = 0.0f;

        // right
        centerH = widthAsHeight - faceRect[0][1];
        centerW = heightAsWdith - faceRect[0][0];
        quadVertices[16] = centerH - pupilRadius;
        quadVertices[17] = centerW + pupilRadius;
        quadVertices[18] = 0.0f;
        quadVertices[19] = 1.0f;

        quadVertices[20] = centerH + pupilRadius;
        quadVertices[21] = centerW + pupilRadius;
        quadVertices[22] = 1.0f;
        quadVertices[23] = 1.0f;

        quadVertices[24] = centerH + pupilRadius;
        quadVertices[25] = centerW - pupilRadius;
        quadVertices[26] = 1.0f;
        quadVertices[27] = 0.0f;

        quadVertices[28] = centerH - pupilRadius;
        quadVertices[29] = centerW - pupilRadius;
        quadVertices[30] = 0.0f;
        quadVertices[31] = 0.0f;

        // Only x and y are rescaled; the third and fourth floats of each vertex are texture
        // coordinates and stay as they are.
        normalizeInPlace(quadVertices, widthAsHeight, heightAsWdith);

        return quadVertices;
    }

    /**
     * Reads the asset path from faceInfo and uploads the image only while imageTexture is 0. A
     * null, empty or literal "null" path leaves the texture as it is.
     */
    public void loadImageTexture(float[] transform, FaceInfo faceInfo) {
        String imageName = faceInfo.getImageInfo().getAssetPath();

        if (imageName == null || imageName.isEmpty() || imageName.equals("null"))
            return;
        if (imageTexture == 0) {
            Bitmap imageBmp = loadBitmapFromAssets(context, imageName);

            imageTexture = OpenGlUtils.loadTexture(imageBmp, -1, true);
        }
    }

    /**
     * Needs a current GL context: it creates the programs first, then the buffer names.
     */
    public void initialize() {
        createPrograms();
        createBuffers();
    }

    /**
     * Each call creates two new width x height framebuffers and replaces both fields.
     */
    public void allocateFramebuffers(int width, int height)
    {
        maskFramebuffer = new FboHelper(width, height);
        maskFramebuffer.create();

        resultFramebuffer = new FboHelper(width, height);
        resultFramebuffer.create();
    }

    /**
     * For each program, the attribute names passed to ShaderUtil.linkProgram list a_position
     * first, matching attribute location 0 used by the draw methods.
     */
    public void createPrograms() {
        // Compile the shaders and link them into a program:
        //   1) Vertex Shader
        //   2) Fragment Shader
        //   3) Link shader into program

        // Pupil program
        {
            int id1 = ShaderUtil.compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
            int id2 = ShaderUtil.compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);

            pupilProgram = ShaderUtil.linkProgram(id1, id2, new String[] {"a_position", "a_inputTextureCoordinate"});
        }

        // Fill program
        {
            int id1 = ShaderUtil.compileShader(GLES20.GL_VERTEX_SHADER, PASS_THROUGH_VERTEX_SHADER);
            int id2 = ShaderUtil.compileShader(GLES20.GL_FRAGMENT_SHADER, WHITE_FRAGMENT_SHADER);

            fillProgram = ShaderUtil.linkProgram(id1, id2, new String[] {"a_position"});
        }

        // Mask blend program
        {
            int id1 = ShaderUtil.compileShader(GLES20.GL_VERTEX_SHADER, MASK_VERTEX_SHADER);
            int id2 = ShaderUtil.compileShader(GLES20.GL_FRAGMENT_SHADER, MASK_FRAGMENT_SHADER);

            maskBlendProgram = ShaderUtil.linkProgram(id1, id2, new String[] {"a_position", "a_inputTextureCoordinate"});
        }
    }

    /**
     * Fills positionBuffer and textureBuffer from the default square and generates the six buffer
     * names. Their data is uploaded later, by each draw call.
     */
    public void createBuffers() {
        // Initialize default Pupil data.
        positionBuffer = ByteBuffer.allocateDirect(positionCoords.length*4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(positionCoords);
        positionBuffer.position(0);

        textureBuffer = ByteBuffer.allocateDirect(textureCoords.length*4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(textureCoords);
        textureBuffer.position(0);

        // Generate the vertex and index buffer objects
        GLES20.glGenBuffers(1, pupilVertexBuffers, 0);
        GLES20.glGenBuffers(1, pupilIndexBuffers, 0);
        GLES20.glGenBuffers(1, maskVertexBuffers, 0);
        GLES20.glGenBuffers(1, maskIndexBuffers, 0);
        GLES20.glGenBuffers(1, blendVertexBuffers, 0);
        GLES20.glGenBuffers(1, blendIndexBuffers, 0);
    }

    /**
     * Treats the array as 4-float vertices and maps x from 0..width and y from 0..height to -1..1
     * in place. With width 1280, x 640 becomes 0 and x 0 becomes -1. A zero size yields infinities
     * or NaN.
     */
    public void normalizeInPlace(float[] vertices, float width, float height) {
        for (int i = 0; i < vertices.length; i++) {
            int kr = i % 4;
            if (kr == 0) {
                vertices[i] = vertices[i] / width * 2 - 1.0f;
            } else if (kr == 1) {
                vertices[i] = vertices[i] / height * 2 - 1.0f;
            }
        }
    }

    /**
     * Same mapping for packed x, y pairs, but it returns a new array and leaves the input
     * unchanged.
     */
    public float[] toNdc(float[] vertices, float width, float height) {
        float[] ndcVertices = new float[vertices.length];

        for (int i = 0; i< vertices.length; i++) {
            if (i % 2 == 0) {
                ndcVertices[i] = vertices[i] / width  * 2 - 1.0f;
            } else {
                ndcVertices[i] = vertices[i] / height * 2 - 1.0f;
            }
        }

        return ndcVertices;
    }

    /**
     * Framebuffers are made for the new size on every call. Programs and buffer names are created
     * only while pupilProgram is not positive.
     */
    public void setSize(int width, int height) {
        this.viewHeight = height;
        this.viewWidth = width;

        allocateFramebuffers(width, height);

        if (pupilProgram <= 0) {
            initialize();
        }
    }

    /**
     * Zeroing the programs makes the next setSize run initialize again.
     */
    public void release() {
        releasePrograms();
        releaseFramebuffers();
    }

    /**
     * The null checks make repeated calls do nothing after the first.
     */
    public void releaseFramebuffers() {
        if (maskFramebuffer != null) {
            maskFramebuffer.release();
            maskFramebuffer = null;
        }

        if (resultFramebuffer != null) {
            resultFramebuffer.release();
            resultFramebuffer = null;
        }
    }

    /**
     * Each program is deleted only when non-zero and then zeroed, so repeated calls delete nothing
     * twice.
     */
    public void releasePrograms() {
        if (pupilProgram != 0) {
            GLES20.glDeleteProgram(pupilProgram);
            pupilProgram = 0;
        }
        if (fillProgram != 0) {
            GLES20.glDeleteProgram(fillProgram);
            fillProgram = 0;
        }
        if (maskBlendProgram != 0) {
            GLES20.glDeleteProgram(maskBlendProgram);
            maskBlendProgram = 0;
        }
    }
}
