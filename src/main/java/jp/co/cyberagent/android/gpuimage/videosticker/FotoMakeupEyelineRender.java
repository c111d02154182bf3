/*
 * Draws a tinted mask over both eyes of a detected face using OpenGL ES 2.0. A template image has
 * six eye-outline points fixed in FACE_POINTS, and one quad is stretched per eye so that the
 * template's eye corners land on the live landmark corners. The caller first calls setViewSize,
 * which builds the program, buffers and mask texture on first use. The caller then calls setup
 * with the sticker config and landmarks, and setup draws at once. Geometry is built in view pixels
 * from landmarks 36–47 of the first face, then divided by the stored view size to reach clip
 * space.
 */
package jp.co.cyberagent.android.gpuimage.videosticker;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;
import sticker.FaceStickerBean;

/**
 * Keeps the GL program, mask texture and buffer names across frames, so every GL-touching method
 * must run while the same GL context is current.
 */
public class FotoMakeupEyelineRender {

    private static final String TAG = FotoMakeupEyelineRender.class.getSimpleName();
    /**
     * Used only to open the mask image through the AssetManager.
     */
    private Context context;

    public FotoMakeupEyelineRender(Context context) {
        this.context = context;
    }

    /**
     * Copies landmarks 36 to 41 of face 0 as six x,y pairs. Row 0 must hold at least 96 floats,
     * because the left-eye getter reads up to index 95. faceLandmarks must already have been
     * stored by setup.
     */
    public float[] getRightEyePoints() {
        float[] eyePoints = new float[12]; // 每只眼6个点
        for (int i = 0; i < 6; ++i) {
            int idx = (int) (36 + i);  // 该点在原始人脸关键点中的位置
            eyePoints[i * 2] = faceLandmarks[0][idx * 2];
            eyePoints[i * 2 + 1] = faceLandmarks[0][idx * 2 + 1];
        }
        return eyePoints;
    }
    /**
     * Same layout as getRightEyePoints, taken from landmarks 42 to 47, so index 42 lands in slots
     * 0 and 1.
     */
    public float[] getLeftEyePoints() {
        float[] eyePoints = new float[12]; // 每只眼6个点
        for (int i = 0; i < 6; ++i) {
            int idx = (int) (42 + i);
            eyePoints[i * 2] = faceLandmarks[0][idx * 2];
            eyePoints[i * 2 + 1] = faceLandmarks[0][idx * 2 + 1];
        }
        return eyePoints;
    }

    /**
     * Returns null when ctx is null. A failed open or decode prints the exception and also yields
     * null, so callers must cope with a null bitmap.
     */
    public static Bitmap loadBitmapFromAssets(Context ctx, String imgpath) {
        if (ctx == null) {
            return null;
        }

        Bitmap bitmap = null;
        AssetManager assetManager = ctx.getAssets();

        try {
            bitmap = BitmapFactory.decodeStream(assetManager.open(imgpath));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Filled by loadConfig. imageX and imageY are the mask image's origin, in the same pixel space
     * as FACE_POINTS, and imageWidth and imageHeight are its size. These values divide every
     * template coordinate, so a zero size gives infinite fractions.
     */
    String sourcePath;
    float imageX;
    float imageY;
    float imageWidth;
    float imageHeight;
    /**
     * Float.parseFloat throws on a null or non-numeric string. The fields are assigned in order,
     * so a failure part-way leaves the earlier ones already updated.
     */
    public void loadConfig(FaceStickerBean info) {
        sourcePath = info.getImageInfo().getPath();
        imageX = Float.parseFloat(info.getImageInfo().getX());
        imageY = Float.parseFloat(info.getImageInfo().getY());
        imageWidth = Float.parseFloat(info.getImageInfo().getWidth());
        imageHeight = Float.parseFloat(info.getImageInfo().getHeight());
    }

    /**
     * The order matters: draw reads the landmarks and config fields stored just before it. It also
     * needs the program, buffers and texture created by setViewSize on the current GL context.
     */
    public void setup(FaceStickerBean info, float[][] landmarks) {
        faceLandmarks = landmarks;
        loadConfig(info);
        draw();
    }

    /**
     * Divisors for x and y in normalizeInPlace and normalizeCoords. They stay zero until
     * setViewSize runs, and a zero divisor turns every coordinate into Infinity or NaN.
     */
    private int viewWidth;
    private int viewHeight;

    // ---------------- OpenGL members ----------------
    private int programId = 0;

    // 纹理
    private int textureId = 0;

    // ---------------- BO buffers ----------------
    private FloatBuffer vertexBuffer;
    private IntBuffer indexBuffer;
    /**
     * Buffer names come from glGenBuffers in createBuffers. They stay 0 until then, and binding 0
     * in draw would upload into no buffer object.
     */
    private int[] vertexBufferIds = new int[1];
    private int[] indexBufferIds = new int[1];

    /**
     * Indexed as [face][2*k] for x and [face][2*k+1] for y of landmark k; only face 0 is read.
     */
    private float[][] faceLandmarks = null;

    /**
     * Passes the clip-space position and texture coordinate straight through. draw feeds two
     * floats into a_position, so z and w take the GL defaults of 0 and 1.
     */
    private static final String VERTEX_SHADER =
            "precision lowp float;\n" +
                    "attribute vec4 a_position;\n" +
                    "attribute vec2 a_inputTexcoord;\n" +
                    "varying vec2 v_texcoord;\n" +
                    "void main()\n" +
                    "{\n" +
                    "  v_texcoord = a_inputTexcoord;\n" +
                    "  gl_Position = a_position;\n" +
                    "}\n";

    /**
     * The red channel of the mask weights a fixed tint. The alpha output equals the mask value,
     * which the SRC_ALPHA blend in draw uses: red 0 leaves the framebuffer unchanged, and red 1
     * gives the full tint.
     */
    private static final String FRAGMENT_SHADER =
            "precision lowp float;\n" +
                    "varying vec2 v_texcoord;\n" +
                    "uniform sampler2D u_inputTexture;\n" +
                    "void main()\n" +
                    "{\n" +
                    "  vec4 color = vec4(99.0/255.0, 0.0, 99.0/255.0, 1.0);" +
                    "  float mask = texture2D(u_inputTexture, v_texcoord).r;\n" +
                    "  gl_FragColor = color * mask;\n" +
                    "}\n";

    // 原始图 6 点（带 _line）
    private static float[] FACE_POINTS = new float[]{
            226.6f, 703.6f,
            269.2f, 670.8f,
            322.2f, 674.2f,
            363.2f, 713.0f,
            317.0f, 727.8f,
            267.2f, 727.8f
    };

    private Point2D origin = null;
    /**
     * Builds one quad of four x,y,u,v vertices, centred on the midpoint of the live corners and
     * rotated along their direction. It is sized as the whole mask image times the ratio of the
     * live corner distance to the template corner distance. For example, live corners (100,200)
     * and (200,200) against the right template pair (distance about 136.92) give a scale of about
     * 0.730; with imageWidth 300, half_w is about 109.5 px. isLeftEye swaps u so the left eye sees
     * the mask mirrored.
     */
    public float[] buildEyelineVertices(
            Point2D pointL, Point2D pointR,
            Point2D pointTL, Point2D pointTR, boolean isLeftEye) {

        float[] vertices = {
                -1.0f, -1.0f, 0.0f, 1.0f,
                1.0f, -1.0f, 1.0f, 1.0f,
                1.0f,  1.0f, 1.0f, 0.0f,
                -1.0f,  1.0f, 0.0f, 0.0f
        };

        Point2D centerA = midpoint(pointL, pointR);

        // ----- 目头和目尾向量 -----
        Point2D vec_p3p0 = pointR.minus(pointL);
        Point2D vec_perpA = Point2D.perpendicularLeft(vec_p3p0);

        // ----- 模板图眼睛宽度 -----
        Point2D p0_m = pointTL;
        Point2D p3_m = pointTR;
        Point2D vec_template_inner_outer = p3_m.minus(p0_m);

        // If the two template corners coincide this divides by zero, and every corner becomes
        // Infinity or NaN.
        float scale = vec_p3p0.length() / vec_template_inner_outer.length();

        // 单位向量
        Point2D dirA = vec_p3p0.normalize();
        Point2D dirA_perp = vec_perpA.normalize();

        // Half the quad extent in view pixels. The same corner-distance scale is used for height,
        // so the aspect ratio of the mask image is kept.
        float half_w = imageWidth * 0.5f * scale;
        float half_h = imageHeight * 0.5f * scale;

        float[] normalizedPoints = getNormalizedPoints();
        float qianre_weight = normalizedPoints[0];
        float qianre_height = normalizedPoints[1];
        float weiba_weight = normalizedPoints[6];
        float weiba_height = normalizedPoints[7];
        origin = new Point2D(0.0f, 0.0f);

        // ---- 四角 ------
        Point2D topleft = Point2D.sum(Point2D.sum(dirA.scaled(-half_w), dirA_perp.scaled(half_h)), centerA);   // Top-left
        // Corners go in the order top-left, top-right, bottom-right, bottom-left, the layout
        // indices 0,1,2 and 0,2,3 expect. "Top" means the side given by dirA_perp.
        vertices[0] = (float)topleft.getX();
        vertices[1] = (float)topleft.getY();
        vertices[2] = isLeftEye ? 1f : 0f;
        vertices[3] = 1.0f;

        Point2D topright = Point2D.sum(Point2D.sum(dirA.scaled(half_w), dirA_perp.scaled(half_h)), centerA);    // Top-right
        vertices[4] = (float)topright.getX();
        vertices[5] = (float)topright.getY();
        vertices[6] = isLeftEye ? 0f : 1f;
        vertices[7] = 1.0f;

        Point2D bottomright = Point2D.sum(Point2D.sum(dirA.scaled(half_w), dirA_perp.scaled(-half_h)), centerA); // Bottom-right
        vertices[8]  = (float)bottomright.getX();
        vertices[9]  = (float)bottomright.getY();
        vertices[10] = isLeftEye ? 0f : 1f;
        vertices[11] = 0.0f;

        Point2D bottomleft = Point2D.sum(Point2D.sum(dirA.scaled(-half_w), dirA_perp.scaled(-half_h)), centerA); // Bottom-left
        vertices[12] = (float)bottomleft.getX();
        vertices[13] = (float)bottomleft.getY();
        vertices[14] = isLeftEye ? 1f : 0f;
        vertices[15] = 0.0f;

        // Only the x and y slots are converted to clip space; u and v are already in 0..1.
        normalizeInPlace(vertices, viewWidth, viewHeight);
        return vertices;
    }
    public Point2D midpoint(Point2D A, Point2D B) {
        return new Point2D(
                (A.x + B.x) * 0.5,
                (A.y + B.y) * 0.5
        );
    }
    /**
     * Turns each template point into a fraction of the mask image, giving the six texture
     * coordinates. For example, with imageX 200 and imageWidth 200, the x value 226.6 becomes
     * (226.6 − 200) / 200 = 0.133. Points outside the image give values below 0 or above 1.
     */
    public float[] getNormalizedPoints() {
        float[] pts = new float[12];
        for (int i = 0; i < 6; ++i) {
            float xNorm = (float)(FACE_POINTS[i * 2] - imageX) / (float)imageWidth;
            float yNorm = (float)(FACE_POINTS[i * 2 + 1] - imageY) / (float)imageHeight;
            pts[i * 2] = xNorm;
            pts[i * 2 + 1] = yNorm;
        }
        return pts;
    }

    /**
     * Pairs each live right-eye landmark, in clip space, with its template point as a texture
     * coordinate. Each vertex has four floats, so six points make 24 floats in landmark order 36
     * to 41.
     */
    public float[] buildRightTexturedVertices() {
        float[] verts = new float[24];
        float[] eyePoints = getRightEyePoints();

        float[] vertices = normalizeCoords(eyePoints, viewWidth, viewHeight);
        float[] texCoords = getNormalizedPoints();

        // 顶点数组
        for (int i = 0; i < 6; ++i) {
            verts[i * 4] = vertices[i * 2];
            verts[i * 4 + 1] = vertices[i * 2 + 1];
            verts[i * 4 + 2] = texCoords[i * 2];
            verts[i * 4 + 3] = texCoords[i * 2 + 1];
        }
        return verts;
    }

    /**
     * createBuffers copies these values into vertexBuffer. draw uploads freshly built quads
     * instead, so changing this array does not move what is drawn.
     */
    private float[] QUAD_VERTICES = new float[]{
            -1.0f, -1.0f, 0.0f, 0.0f,
            1.0f, -1.0f, 1.0f, 0.0f,
            1.0f,  1.0f, 1.0f, 1.0f,
            -1.0f,  1.0f, 0.0f, 1.0f
    };

    /** 左右眼两个四边形拼接的 indices */
    private int[] QUAD_INDICES = new int[]{
            0, 1, 2, 0, 2, 3,
            4, 5, 6, 4, 6, 7
    };

    /**
     * Two blocks of ten triangles over indices 0 to 9. The second block is the same pattern
     * shifted by 10 for a second set of ten vertices.
     */
    private int[] LINE_INDICES = new int[]{
            0, 4, 3, 0, 9, 4, 0, 8, 9, 0, 1, 8, 1, 7, 8, 1, 2, 7, 2, 6, 7, 2, 3, 6, 3, 4, 5, 3, 5, 6,
            10, 14, 13, 10, 19, 14, 10, 18, 19, 10, 11, 18, 11, 17, 18, 11, 12, 17, 12, 16, 17, 12, 13, 16, 13, 14, 15, 13, 15, 16
    };

    /**
     * Right quad first, then left: 16 floats each, 32 in all. Vertices 0 to 3 belong to the right
     * eye and 4 to 7 to the left, matching the two halves of QUAD_INDICES. Changing the order here
     * would swap which quad each index half addresses.
     */
    public float[] buildVertexData() {
        float[] rightEyeVertexData = buildRightEyeQuad();
        float[] leftEyeVertexData = buildLeftEyeQuad();
        float[] mergedVertexData = new float[rightEyeVertexData.length + leftEyeVertexData.length];

        int index = 0;
        for (int i = 0; i < rightEyeVertexData.length; i++) {
            mergedVertexData[index++] = rightEyeVertexData[i];
        }
        for (int i = 0; i < leftEyeVertexData.length; i++) {
            mergedVertexData[index++] = leftEyeVertexData[i];
        }

        return mergedVertexData;
    }

    /**
     * Unlike buildEyelineVertices, the quad is placed off-centre. The point midway between
     * template corners 0 and 3 sits at the same fraction of the mask as the live corner midpoint
     * sits in the quad. Width follows the corner-distance ratio, and height follows a separate
     * ratio of eye openings.
     */
    public float[] buildRightEyeQuad() {
        float[] vertices = {
                //经过了两次投影变换
                //先把单位长度为1.0f的顶点（-1.0~1.0f）投影到坐标系中，再投影到屏幕中
                -1.0f, -1.0f, 0.0f, 1.0f,
                1.0f, -1.0f, 1.0f, 1.0f,
                1.0f,  1.0f, 1.0f, 0.0f,
                -1.0f,  1.0f, 0.0f, 0.0f
        };

        // Midpoint of template points 0 and 3: (226.6 + 363.2) / 2 = 294.9 and (703.6 + 713.0) / 2
        // = 708.3. With imageX 200 and imageWidth 200 that gives an x fraction of 0.4745.
        float r_centerX = (FACE_POINTS[0] + FACE_POINTS[6]) * 0.5f;
        float r_centerY = (FACE_POINTS[1] + FACE_POINTS[7]) * 0.5f;

        float r_centerX_relative = r_centerX - imageX;
        float r_centerY_relative = r_centerY - imageY;
        float sticker_center_x_fraction = r_centerX_relative / imageWidth;
        float sticker_center_y_fraction = r_centerY_relative / imageHeight;

        ArrayList<Point2D> eyePoints = toPointList(getRightEyePoints());
        Point2D p0 = eyePoints.get(0);
        Point2D p3 = eyePoints.get(3);

        // 原始图对应点（y轴朝下）
        Point2D q0 = new Point2D(226.6f, 703.6f);
        // These equal template points 0 and 3 in FACE_POINTS and must be kept in step with them if
        // the template changes.
        Point2D q3 = new Point2D(363.2f, 713.0f);

        // 向量
        Point2D vec_p3p0 = p3.minus(p0);
        // The template corner vector is (136.6, 9.4), with length about 136.92, the divisor of the
        // width scale.
        Point2D vec_q3q0 = q3.minus(q0);

        // 缩放比例
        float scale = (float)(vec_p3p0.length() / vec_q3q0.length());

        // 法线
        Point2D perp = Point2D.perpendicularLeft(vec_p3p0);

        // 远点
        Point2D p1 = eyePoints.get(1);
        Point2D p2 = eyePoints.get(2);
        Point2D p4 = eyePoints.get(4);
        Point2D p5 = eyePoints.get(5);

        // 原始图对应点（y轴朝下）
        Point2D q2 = new Point2D(FACE_POINTS[2], FACE_POINTS[3]);
        Point2D q4 = new Point2D(FACE_POINTS[4], FACE_POINTS[5]);
        Point2D q10 = new Point2D(FACE_POINTS[10], FACE_POINTS[11]);
        Point2D q8 = new Point2D(FACE_POINTS[8], FACE_POINTS[9]);

        // 向量
        Point2D vec_p1p5 = p5.minus(p1);
        Point2D vec_p2p4 = p4.minus(p2);
        // These are template vectors from point 1 to point 5, (−2, 57), and from point 2 to point
        // 4, (−5.2, 53.6). The live pair above is measured from the landmark points with the same
        // indices.
        Point2D vec_q5q1 = q10.minus(q2);
        Point2D vec_q4q2 = q8.minus(q4);

        // 远点缩放比例
        Point2D vec_p1p5_p2p4_mid = midpoint(vec_p1p5, vec_p2p4);
        Point2D vec_q5q1_q4q2_mid = midpoint(vec_q5q1, vec_q4q2);
        // Averaging the two opening vectors gives the template value (−3.6, 55.3), with length
        // about 55.42. A live average opening of 27.7 px would therefore halve the mask height,
        // independently of the width scale.
        float scale_qianre = (float)(vec_p1p5_p2p4_mid.length() / vec_q5q1_q4q2_mid.length());

        // 单位向量
        Point2D dir = vec_p3p0.normalize();
        Point2D perp_normalized = perp.normalize();
        Point2D center = midpoint(p0, p3);

        // The left edge lies fx·W·scale behind the centre and the right edge (1−fx)·W·scale ahead.
        // With fx 0.4745, W 200 and scale 0.73, that is about −69.3 and +76.7, spanning the full
        // 146 px. The top edge is (1−fy)·H·scale_qianre along the perpendicular, and the bottom
        // edge fy·H·scale_qianre against it.
        Point2D topleft = Point2D.sum(Point2D.sum(dir.scaled(-imageWidth * sticker_center_x_fraction * scale), perp_normalized.scaled(imageHeight * (1.0f - sticker_center_y_fraction) * scale_qianre)), center);
        vertices[0] = (float)topleft.getX();
        vertices[1]  = (float)topleft.getY();

        Point2D topright = Point2D.sum(Point2D.sum(dir.scaled(imageWidth * (1.0f - sticker_center_x_fraction) * scale), perp_normalized.scaled(imageHeight * (1.0f - sticker_center_y_fraction) * scale_qianre)), center);
        vertices[4] = (float)topright.getX();
        vertices[5] = (float)topright.getY();

        Point2D bottomright = Point2D.sum(Point2D.sum(dir.scaled((1.0f - sticker_center_x_fraction) * imageWidth * scale), perp_normalized.scaled(-sticker_center_y_fraction * imageHeight * scale_qianre)), center);
        vertices[8]  = (float)bottomright.getX();
        vertices[9] = (float)bottomright.getY();

        Point2D bottomleft = Point2D.sum(Point2D.sum(dir.scaled(-sticker_center_x_fraction * imageWidth * scale), perp_normalized.scaled(-sticker_center_y_fraction * imageHeight * scale_qianre)), center);
        vertices[12] = (float)bottomleft.getX();
        vertices[13] = (float)bottomleft.getY();

        normalizeInPlace(vertices, viewWidth, viewHeight);
        return vertices;
    }

    /**
     * Mirror image of buildRightEyeQuad. Texture u runs 1 to 0 across the quad, and the x
     * fractions swap sides, so the template eye centre keeps its place relative to the mirrored
     * image.
     */
    public float[] buildLeftEyeQuad() {
        float[] vertices = {
                //经过了两次投影变换
                //先把单位长度为1.0f的顶点（-1.0~1.0f）投影到坐标系中，再投影到屏幕中
                -1.0f, -1.0f, 1.0f, 1.0f,
                1.0f, -1.0f, 0.0f, 1.0f,
                1.0f,  1.0f, 0.0f, 0.0f,
                -1.0f,  1.0f, 1.0f, 0.0f
        };

        float r_centerX = (FACE_POINTS[0] + FACE_POINTS[6]) * 0.5f;
        float r_centerY = (FACE_POINTS[1] + FACE_POINTS[7]) * 0.5f;

        float r_centerX_relative = r_centerX - imageX;
        float r_centerY_relative = r_centerY - imageY;
        float sticker_center_x_fraction = r_centerX_relative / imageWidth;
        float sticker_center_y_fraction = r_centerY_relative / imageHeight;

        ArrayList<Point2D> eyePoints = toPointList(getLeftEyePoints());
        Point2D p0 = eyePoints.get(0);
        Point2D p3 = eyePoints.get(3);

        // 原始图对应点（y轴朝下）
        Point2D q0 = new Point2D(226.6f, 703.6f);
        Point2D q3 = new Point2D(363.2f, 713.0f);

        // 向量
        Point2D vec_p3p0 = p3.minus(p0);
        Point2D vec_q3q0 = q3.minus(q0);

        // 缩放比例
        float scale = (float)(vec_p3p0.length() / vec_q3q0.length());

        // 法线
        Point2D perp = Point2D.perpendicularLeft(vec_p3p0);

        // 远点
        Point2D p1 = eyePoints.get(1);
        Point2D p2 = eyePoints.get(2);
        Point2D p4 = eyePoints.get(4);
        Point2D p5 = eyePoints.get(5);

        // 原始图对应点（y轴朝下）
        Point2D q4 = new Point2D(FACE_POINTS[4], FACE_POINTS[5]);
        Point2D q2 = new Point2D(FACE_POINTS[2], FACE_POINTS[3]);
        Point2D q10 = new Point2D(FACE_POINTS[10], FACE_POINTS[11]);
        Point2D q8 = new Point2D(FACE_POINTS[8], FACE_POINTS[9]);

        // 向量
        Point2D vec_p1p5 = p5.minus(p1);
        Point2D vec_p2p4 = p4.minus(p2);
        // The template pairs are swapped compared with the right eye. Averaging is order-free, so
        // scale_qianre comes out the same either way.
        Point2D vec_q5q1 = q8.minus(q4);
        Point2D vec_q4q2 = q10.minus(q2);

        // 远点缩放比例
        Point2D vec_p1p5_p2p4_mid = midpoint(vec_p1p5, vec_p2p4);
        Point2D vec_q5q1_q4q2_mid = midpoint(vec_q5q1, vec_q4q2);
        float scale_qianre = (float)(vec_p1p5_p2p4_mid.length() / vec_q5q1_q4q2_mid.length());

        Point2D dir = vec_p3p0.normalize();
        Point2D perp_normalized = perp.normalize();
        Point2D center = midpoint(p0, p3);

        // Here the left edge uses (1−fx) and the right edge fx, the reverse of the right eye,
        // matching the u values of 1 on the left and 0 on the right.
        Point2D topleft = Point2D.sum(Point2D.sum(dir.scaled(-imageWidth * (1.0f - sticker_center_x_fraction) * scale), perp_normalized.scaled(imageHeight * (1.0f - sticker_center_y_fraction) * scale_qianre)), center);
        vertices[0] = (float)topleft.getX();
        vertices[1] = (float)topleft.getY();

        Point2D topright = Point2D.sum(Point2D.sum(dir.scaled(imageWidth * sticker_center_x_fraction * scale), perp_normalized.scaled(imageHeight * (1.0f - sticker_center_y_fraction) * scale_qianre)), center);
        vertices[4] = (float)topright.getX();
        vertices[5] = (float)topright.getY();

        Point2D bottomright = Point2D.sum(Point2D.sum(dir.scaled(imageWidth * sticker_center_x_fraction * scale), perp_normalized.scaled(-sticker_center_y_fraction * imageHeight * scale_qianre)), center);
        vertices[8]  = (float)bottomright.getX();
        vertices[9] = (float)bottomright.getY();

        Point2D bottomleft = Point2D.sum(Point2D.sum(dir.scaled(-imageWidth * (1.0f - sticker_center_x_fraction) * scale), perp_normalized.scaled(-sticker_center_y_fraction * imageHeight * scale_qianre)), center);
        vertices[12] = (float)bottomleft.getX();
        vertices[13] = (float)bottomleft.getY();

        normalizeInPlace(vertices, viewWidth, viewHeight);
        return vertices;
    }

    /**
     * Same 24-float layout as the right version, with texture coordinates assigned in reverse
     * around the outline. Landmark 0 gets template point 3, 1 gets 2, 2 gets 1, 3 gets 0, 4 gets 5
     * and 5 gets 4, which mirrors the template horizontally.
     */
    public float[] buildLeftTexturedVertices() {
        float[] verts = new float[24];
        float[] eyePoints = getLeftEyePoints();

        float[] vertices = normalizeCoords(eyePoints, viewWidth, viewHeight);
        float[] texCoords = getNormalizedPoints();

        // 顶点数组
        for (int i = 0; i < 6; ++i) {
            verts[i * 4] = vertices[i * 2];
            verts[i * 4 + 1] = vertices[i * 2 + 1];
        }
        verts[0 * 4 + 2] = texCoords[3 * 2]; verts[0 * 4 + 3] = texCoords[3 * 2 + 1];
        verts[1 * 4 + 2] = texCoords[2 * 2]; verts[1 * 4 + 3] = texCoords[2 * 2 + 1];
        verts[2 * 4 + 2] = texCoords[1 * 2]; verts[2 * 4 + 3] = texCoords[1 * 2 + 1];
        verts[3 * 4 + 2] = texCoords[0 * 2]; verts[3 * 4 + 3] = texCoords[0 * 2 + 1];
        verts[4 * 4 + 2] = texCoords[5 * 2]; verts[4 * 4 + 3] = texCoords[5 * 2 + 1];
        verts[5 * 4 + 2] = texCoords[4 * 2]; verts[5 * 4 + 3] = texCoords[4 * 2 + 1];
        return verts;
    }
    /**
     * Live corners are landmarks 36 and 39, slots 0–1 and 6–7. They are paired with the template
     * pair that starts at (226.6, 703.6), and isLeftEye is false, so u runs 0 to 1.
     */
    public float[] buildRightEyelineVertices() {
        float[] rightEyePoints = getRightEyePoints();

        Point2D eyeRL = new Point2D(rightEyePoints[0], rightEyePoints[1]);
        Point2D eyeRR = new Point2D(rightEyePoints[6], rightEyePoints[7]);
        Point2D eyeRRL = new Point2D(226.6f, 703.6f);
        Point2D eyeRRR = new Point2D(363.2f, 713.0f);
        return buildEyelineVertices(eyeRL, eyeRR, eyeRRL, eyeRRR, false);
    }
    /**
     * Live corners are landmarks 42 and 45. Their template pair is (586.5, 712.7) then (725.2,
     * 704.3), and isLeftEye true mirrors u.
     */
    public float[] buildLeftEyelineVertices() {
        float[] leftEyePoints = getLeftEyePoints();

        Point2D eyeLL = new Point2D(leftEyePoints[0], leftEyePoints[1]);
        Point2D eyeLR = new Point2D(leftEyePoints[6], leftEyePoints[7]);
        Point2D eyeLRR = new Point2D(725.2f, 704.3f);
        Point2D eyeLRL = new Point2D(586.5, 712.7f);
        return buildEyelineVertices(eyeLL, eyeLR, eyeLRL, eyeLRR, true);
    }

    /**
     * Reads the array two floats at a time. An odd-length array would throw on its last element's
     * missing partner.
     */
    public ArrayList<Point2D> toPointList(float[] points) {
        ArrayList<Point2D> mypoints = new ArrayList<>();
        for (int i = 0; i < points.length; i += 2) {
            mypoints.add(new Point2D(points[i], points[i + 1]));
        }

        return mypoints;
    }
    /**
     * Called by setViewSize while programId is not positive. After release resets programId, a
     * later setViewSize runs this again. New buffer names are then generated, while loadTexture
     * keeps the texture already loaded.
     */
    public void initialize() {
        createProgram();
        createBuffers();

        // 加载纹理
        loadTexture("beautymakeup/3/luozhuang1_202_657_line.png");
    }

    public void createProgram() {
        int vs = ShaderUtil.compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fs = ShaderUtil.compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        programId = ShaderUtil.linkProgram(vs, fs, new String[]{"a_position", "a_inputTexcoord"});
    }

    /**
     * Skips null, empty and "null" paths, and any call once a texture exists. Only the first
     * successful load is ever used.
     */
    public void loadTexture(String texturePath) {
        if (texturePath == null || texturePath.isEmpty() || texturePath.equals("null") || textureId != 0) {
            return;
        }

        Bitmap bitmap = loadBitmapFromAssets(context, texturePath);

        // A null bitmap from a missing asset is handed straight to OpenGlUtils.loadTexture.
        textureId = OpenGlUtils.loadTexture(bitmap, -1, true);
    }

    /**
     * Direct, native-order buffers are what GLES20 calls read from. Resetting the position to 0
     * makes glBufferData in draw read from the first index instead of the end.
     */
    public void createBuffers() {
        vertexBuffer = ByteBuffer.allocateDirect(QUAD_VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(QUAD_VERTICES);
        vertexBuffer.position(0);

        indexBuffer = ByteBuffer.allocateDirect(QUAD_INDICES.length * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
        indexBuffer.put(QUAD_INDICES);
        indexBuffer.position(0);

        GLES20.glGenBuffers(1, vertexBufferIds, 0);
        GLES20.glGenBuffers(1, indexBufferIds, 0);
    }

    /**
     * Each vertex is x, y, u, v as floats: 16 bytes apart, with u and v starting after the two
     * position floats.
     */
    private static final int VTX_STRIDE = 4 * 4; // 16 bytes
    private static final int VTX_OFFSET_POS = 0;
    private static final int VTX_OFFSET_TEX = 8; // 2*4 bytes

    /**
     * Maps even slots with width and odd slots with height from pixel range to −1..1, with no y
     * flip. For example, x 180 with width 720 becomes 180 / 720 × 2 − 1 = −0.5, and pixel row 0
     * maps to the bottom of clip space.
     */
    public float[] normalizeCoords(float[] pixelCoords, float width, float height) {
        float[] ndcCoords = new float[pixelCoords.length];
        for (int i = 0; i < pixelCoords.length; i++) {
            if (i % 2 == 0) {
                ndcCoords[i] = (pixelCoords[i] / width) * 2.0f - 1.0f;
            } else {
                ndcCoords[i] = (pixelCoords[i] / height) * 2.0f - 1.0f;
            }
        }
        return ndcCoords;
    }
    /**
     * Treats the array as x, y, u, v groups and converts only slots 0 and 1 of each group.
     */
    public void normalizeInPlace(float[] arr, float width, float height) {
        for (int i = 0; i < arr.length; ++i) {
            if ((i % 4) == 0) arr[i] = (arr[i] / width) * 2.0f - 1.0f;
            else if ((i % 4) == 1) arr[i] = (arr[i] / height) * 2.0f - 1.0f;
        }
    }

    /**
     * Rebuilds both quads from the current landmarks on every call and re-uploads them as
     * GL_DYNAMIC_DRAW. The index buffer is re-sent each time as well.
     */
    void draw() {
        float[] allVertices = buildVertexData();
        ByteBuffer allVbb = ByteBuffer.allocateDirect(allVertices.length * 4).order(ByteOrder.nativeOrder());
        FloatBuffer allFbb = allVbb.asFloatBuffer();
        allFbb.put(allVertices);
        allFbb.position(0);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferIds[0]);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, allVertices.length * 4, allFbb, GLES20.GL_DYNAMIC_DRAW);
        // Assumes a_position sits at location 0 and a_inputTexcoord at 1, the order of names
        // passed to linkProgram.
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, VTX_STRIDE, VTX_OFFSET_POS);
        GLES20.glEnableVertexAttribArray(1);
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, VTX_STRIDE, VTX_OFFSET_TEX);

        // The ELEMENT_ARRAY_BUFFER binding must be in place before glDrawElements, whose last
        // argument is then a byte offset into it.
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferIds[0]);
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, QUAD_INDICES.length * 4, indexBuffer, GLES20.GL_STATIC_DRAW);

        GLES20.glUseProgram(programId);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        int texLoc = GLES20.glGetUniformLocation(programId, "u_inputTexture");
        GLES20.glUniform1i(texLoc, 0);

        // With the shader's alpha set to the mask value, this blend keeps the framebuffer where
        // the mask is 0 and tints where it is 1.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // Twelve indices make two triangles per eye over vertices 0 to 7.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, QUAD_INDICES.length, GLES20.GL_UNSIGNED_INT, 0);

        // 恢复
        GLES20.glDisable(GLES20.GL_BLEND);
        // Disabling attributes and unbinding below leaves no program, buffer or texture bound for
        // the next GL user.
        GLES20.glDisableVertexAttribArray(0);
        GLES20.glDisableVertexAttribArray(1);

        GLES20.glUseProgram(0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Stores height as viewWidth and width as viewHeight. For example, setViewSize(1080, 1920)
     * divides landmark x by 1920 and y by 1080.
     */
    public void setViewSize(int width , int height) {
        viewWidth = height;
        viewHeight = width;
        if (programId <= 0) {
            initialize();
        }
    }

    /**
     * Only the program is deleted. Resetting programId to 0 lets a later setViewSize rebuild it.
     */
    public void release() {
        if (programId != 0) {
            GLES20.glDeleteProgram(programId);
            programId = 0;
        }
    }
}
