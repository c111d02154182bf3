/*
 * Touches are mapped from view to bitmap coordinates and collected into Stroke objects, and each
 * new segment is stamped straight onto the mutable result bitmap, which is then handed to the
 * renderer for upload on the GL thread. Undo and redo move whole strokes between two lists and
 * then rebuild the result by replaying every kept stroke over the read-only source copy, so a
 * stroke must hold everything needed to repaint it. Mosaic and pattern layers are built lazily and
 * cached until their path changes. setSourceBitmap must run before touches paint anything.
 */
package com.velritia.collage.ui.smudge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The painting surface of the mosaic and smudge tools. Strokes are kept as a list (for undo and
 * redo) and painted on the CPU into the result bitmap: mosaic (the source pixelated, frosted, or
 * a tiled pattern, revealed under the brush), pattern brush (the pattern image stamped along the
 * stroke), pen (the pen colour) and eraser (the source restored). The GL renderer shows the result
 * bitmap fitted into the view.
 */
public class MosaicGLSurfaceView extends GLSurfaceView {
    /**
     * Each stroke stores its mode, so a kept stroke replays as it was drawn even after the current
     * mode changes.
     */
    private static final int MODE_MOSAIC = 0;
    private static final int MODE_PATTERN_BRUSH = 1;
    private static final int MODE_PEN = 2;
    private static final int MODE_ERASER = 3;

    private static final String FROSTED_GLASS = "maoboli";

    /** One finger stroke, in bitmap coordinates, with what it paints. */
    private static class Stroke {
        /**
         * Brush diameter in bitmap pixels, already divided by the view scale when the stroke
         * began.
         */
        int mode;
        float size;
        int color;
        /**
         * Captured at stroke start (mosaic layer, pattern image, or the source for the eraser;
         * null for the pen), so later path changes do not alter strokes already kept.
         */
        Bitmap layer;
        final List<PointF> points = new ArrayList<>();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One Paint is shared by every stamp; stamp clears its shader first so a previous stamp's
     * shader never carries over.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Finished strokes in drawing order, replayed by repaint; redoStrokes keeps the most recently
     * undone stroke at its end.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> redoStrokes = new ArrayList<>();
    private final ResultRenderer renderer = new ResultRenderer();

    /**
     * Immutable copy: the base for every replay, the eraser's layer and the input for building
     * mosaic layers.
     */
    private Bitmap sourceBitmap;
    private Bitmap resultBitmap;
    /**
     * Cache filled by getMosaicLayer and emptied by setMosaicImagePath and setSourceBitmap.
     */
    private Bitmap mosaicLayer;
    /**
     * Not emptied by setSourceBitmap, since it depends only on brushImagePath.
     */
    private Bitmap brushLayer;
    private String mosaicImagePath;
    private String brushImagePath;
    private int mode = MODE_MOSAIC;
    private int penColor;
    private int minPenSize;
    private int brushSize;
    private Stroke currentStroke;
    private OperateDelegate operateDelegate;

    public MosaicGLSurfaceView(Context context) {
        super(context);
        // GLES 2 is needed for the shaders; when-dirty mode draws frames only after requestRender.
        setEGLContextClientVersion(2);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * mosaicMode true for the mosaic tool, false for the smudge pen; onReady runs on the main
     * thread once the view can paint.
     */
    public void setSourceBitmap(Bitmap bitmap, boolean mosaicMode, Runnable onReady) {
        // The result is a separate mutable copy, so the source stays intact for replay and
        // erasing.
        sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        mode = mosaicMode ? MODE_MOSAIC : MODE_PEN;
        strokes.clear();
        redoStrokes.clear();
        // A layer built from the previous photo would reveal wrong pixels on the new one.
        mosaicLayer = null;
        renderer.setBitmap(resultBitmap);
        requestRender();
        if (onReady != null) {
            // Posted, so onReady runs after this call returns even when called on the main thread.
            mainHandler.post(onReady);
        }
    }

    public void setOperateDelegate(OperateDelegate delegate) {
        this.operateDelegate = delegate;
    }

    public void setPenColor(int color) {
        this.penColor = color;
    }

    public void setMinPenSize(int size) {
        this.minPenSize = size;
    }

    public void setBrushSize(int size) {
        this.brushSize = size;
    }

    public void switchToMosaic() {
        mode = MODE_MOSAIC;
    }

    public void switchToPatternBrush() {
        mode = MODE_PATTERN_BRUSH;
    }

    public void switchToEraser() {
        mode = MODE_ERASER;
    }

    public void switchToPen() {
        mode = MODE_PEN;
    }

    /** null pixelates the photo, "maoboli" frosts it, any other path is a pattern to tile. */
    public void setMosaicImagePath(String path) {
        mosaicImagePath = path;
        // Dropping the cache makes the next mosaic stroke build its layer from the new path.
        mosaicLayer = null;
    }

    /** The image a pattern brush stamps (the default pen image keeps the round brush). */
    public void setBrushImagePath(String path) {
        brushImagePath = path;
        brushLayer = null;
    }

    public void undo() {
        if (strokes.isEmpty()) {
            return;
        }
        // The last stroke moves to the end of the redo list; painting cannot be subtracted, so
        // repaint rebuilds the result from the source.
        redoStrokes.add(strokes.remove(strokes.size() - 1));
        repaint();
    }

    public void redo() {
        if (redoStrokes.isEmpty()) {
            return;
        }
        strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
        repaint();
    }

    /** The painted photo is handed to the delegate's onBitmapChosen, on the main thread. */
    public void requestResultBitmap() {
        if (resultBitmap == null) {
            return;
        }
        // Copied now so strokes painted before the post runs do not change what the delegate
        // receives.
        Bitmap copy = resultBitmap.copy(Bitmap.Config.ARGB_8888, false);
        mainHandler.post(() -> {
            if (operateDelegate != null) {
                operateDelegate.onBitmapChosen(copy);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before setSourceBitmap there is nothing to paint on; returning false lets the event go
        // elsewhere.
        if (resultBitmap == null) {
            return false;
        }
        PointF p = toBitmapPoint(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The first point is stamped at once so a tap with no move still leaves a mark.
                currentStroke = newStroke();
                currentStroke.points.add(p);
                paintStroke(new Canvas(resultBitmap), currentStroke, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null) {
                    // from is the index of the previous last point, so only the new segment is
                    // stamped rather than the whole stroke again.
                    int from = currentStroke.points.size() - 1;
                    currentStroke.points.add(p);
                    paintStroke(new Canvas(resultBitmap), currentStroke, from);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentStroke != null) {
                    // A stroke becomes undoable only on up or cancel; a new stroke empties the
                    // redo list, so redo restores only strokes undone since the last drawing.
                    strokes.add(currentStroke);
                    redoStrokes.clear();
                    currentStroke = null;
                    notifyUndoRedo();
                }
                break;
            default:
                break;
        }
        renderer.setBitmap(resultBitmap);
        requestRender();
        return true;
    }

    private Stroke newStroke() {
        Stroke stroke = new Stroke();
        stroke.mode = mode;
        stroke.color = penColor;
        // Screen size becomes bitmap size: a 2000-px-wide bitmap fitted into a 1000-px view has
        // scale 0.5, so a 40-px brush becomes 80 bitmap pixels and looks the same on screen at any
        // photo resolution.
        stroke.size = Math.max(minPenSize, brushSize) / viewScale();
        if (mode == MODE_MOSAIC) {
            stroke.layer = getMosaicLayer();
        } else if (mode == MODE_PATTERN_BRUSH) {
            stroke.layer = getBrushLayer();
        } else if (mode == MODE_ERASER) {
            // The eraser paints the source through a shader, which restores the original pixels
            // under the brush.
            stroke.layer = sourceBitmap;
        }
        return stroke;
    }

    /** Paints the stroke's stamps from point index `from` on. */
    private void paintStroke(Canvas canvas, Stroke stroke, int from) {
        // Stamps are spaced half a radius apart, at least 1 px: size 40 gives radius 20 and step
        // 10, so a 35-px segment gets n = 3 stamps at t = 1/3, 2/3 and 1; t never reaches 0
        // because the segment start was already stamped.
        float radius = stroke.size / 2f;
        float step = Math.max(1f, radius / 2f);
        List<PointF> points = stroke.points;
        // ACTION_DOWN and repaint pass 0, so the first point is stamped exactly once per paint of
        // a stroke.
        if (from == 0) {
            stamp(canvas, stroke, points.get(0).x, points.get(0).y, radius);
        }
        for (int i = Math.max(from, 0) + 1; i < points.size(); i++) {
            PointF a = points.get(i - 1);
            PointF b = points.get(i);
            float dist = (float) Math.hypot(b.x - a.x, b.y - a.y);
            // At least one stamp, even when two points coincide.
            int n = Math.max(1, (int) (dist / step));
            for (int k = 1; k <= n; k++) {
                float t = k / (float) n;
                stamp(canvas, stroke, a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t, radius);
            }
        }
    }

    private void stamp(Canvas canvas, Stroke stroke, float x, float y, float radius) {
        paint.setShader(null);
        // The whole pattern image is scaled into the square around the point, not clipped to a
        // circle; if the image failed to load the layer is null and the stamp falls through to the
        // pen colour.
        if (stroke.mode == MODE_PATTERN_BRUSH && stroke.layer != null) {
            canvas.drawBitmap(stroke.layer, null, new RectF(x - radius, y - radius, x + radius, y + radius), paint);
            return;
        }
        if (stroke.mode == MODE_PEN || stroke.layer == null) {
            paint.setColor(stroke.color);
        } else {
            // Opaque white lets the shader's pixels show at full opacity; the shader maps in
            // bitmap coordinates, so a source-sized layer lines up pixel for pixel, while REPEAT
            // tiles a smaller pattern across the whole bitmap.
            paint.setColor(0xFFFFFFFF);
            paint.setShader(new BitmapShader(stroke.layer, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
        canvas.drawCircle(x, y, radius, paint);
        paint.setShader(null);
    }

    private void repaint() {
        // Drawing the source over the result wipes every stroke before the kept ones are replayed;
        // the cost grows with the number of kept strokes.
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        for (Stroke stroke : strokes) {
            paintStroke(canvas, stroke, 0);
        }
        renderer.setBitmap(resultBitmap);
        requestRender();
        notifyUndoRedo();
    }

    private void notifyUndoRedo() {
        if (operateDelegate != null) {
            operateDelegate.onUndoRedoChanged(!strokes.isEmpty(), !redoStrokes.isEmpty());
        }
    }

    private Bitmap getMosaicLayer() {
        if (mosaicLayer == null) {
            if (mosaicImagePath == null) {
                mosaicLayer = pixelate(sourceBitmap);
            } else if (FROSTED_GLASS.equals(mosaicImagePath)) {
                // Frosting blurs at a quarter of each side and scales back: 1200x800 becomes
                // 300x200, is blurred with radius 12 there and is stretched back to 1200x800, so
                // the blur spans far more source pixels at a fraction of the cost; max(1, …) keeps
                // tiny sources at least 1 px.
                Bitmap small = Bitmap.createScaledBitmap(sourceBitmap, Math.max(1, sourceBitmap.getWidth() / 4),
                        Math.max(1, sourceBitmap.getHeight() / 4), true);
                mosaicLayer = Bitmap.createScaledBitmap(BlurUtils.blur(small, 12),
                        sourceBitmap.getWidth(), sourceBitmap.getHeight(), true);
            } else {
                Bitmap tile = loadImage(mosaicImagePath);
                // A pattern that cannot be loaded falls back to pixelation.
                mosaicLayer = tile != null ? tile : pixelate(sourceBitmap);
            }
        }
        return mosaicLayer;
    }

    private Bitmap getBrushLayer() {
        if (brushLayer == null && brushImagePath != null) {
            brushLayer = loadImage(brushImagePath);
        }
        return brushLayer;
    }

    /** Blocks of about a fortieth of the longer side, each filled with its average colour. */
    private static Bitmap pixelate(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        // For 1200x800 the block is 30, giving 40 columns and 27 rows, the last row 20 px tall; at
        // least 2 so small images still pixelate.
        int block = Math.max(2, Math.max(w, h) / 40);
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int by = 0; by < h; by += block) {
            for (int bx = 0; bx < w; bx += block) {
                int ex = Math.min(bx + block, w);
                int ey = Math.min(by + block, h);
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        int p = pixels[y * w + x];
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                    }
                }
                // Taken from the clipped bounds, so edge blocks average only their real pixels.
                int n = (ex - bx) * (ey - by);
                // Alpha and each colour channel are averaged separately and repacked as ARGB.
                int avg = (int) ((a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n));
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        pixels[y * w + x] = avg;
                    }
                }
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** A file path, or else a path in the app's assets. */
    private Bitmap loadImage(String path) {
        // Absolute paths are read from storage; decodeFile gives null when decoding fails.
        if (path.startsWith("/")) {
            return BitmapFactory.decodeFile(path);
        }
        // The 22-character asset URL prefix is stripped so AssetManager gets a path relative to
        // the assets root.
        String assetPath = path.startsWith("file:///android_asset/") ? path.substring(22) : path;
        try (InputStream in = getContext().getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** View pixels per bitmap pixel, with the bitmap fitted into the view. */
    private float viewScale() {
        // Before layout or before a photo, scale 1 lets sizes and points pass through unchanged.
        if (getWidth() == 0 || getHeight() == 0 || resultBitmap == null) {
            return 1f;
        }
        // The smaller ratio makes the whole bitmap fit: a 1080x1500 view and a 2000x1000 bitmap
        // give min(0.54, 1.5) = 0.54.
        return Math.min(getWidth() / (float) resultBitmap.getWidth(), getHeight() / (float) resultBitmap.getHeight());
    }

    private PointF toBitmapPoint(float x, float y) {
        float scale = viewScale();
        // Centring offsets: in that example the drawn height is 540, so top = (1500 - 540) / 2 =
        // 480 and left = 0, and a touch at (540, 750) maps to (1000, 500), the bitmap centre.
        float left = (getWidth() - resultBitmap.getWidth() * scale) / 2f;
        float top = (getHeight() - resultBitmap.getHeight() * scale) / 2f;
        return new PointF((x - left) / scale, (y - top) / scale);
    }

    /** Draws the result bitmap as one textured quad, fitted and centred. */
    private class ResultRenderer implements Renderer {
        /**
         * Positions pass through in clip space; the viewport alone does the fitting.
         */
        private static final String VERTEX = "attribute vec4 position;\nattribute vec2 coord;\nvarying vec2 v;\n"
                + "void main() { gl_Position = position; v = coord; }";
        private static final String FRAGMENT = "precision mediump float;\nvarying vec2 v;\nuniform sampler2D tex;\n"
                + "void main() { gl_FragColor = texture2D(tex, v); }";
        /**
         * Interleaved x, y, u, v per vertex; v is 1 at the bottom vertices and 0 at the top, so
         * the bitmap's first row, uploaded at v 0, appears at the top.
         */
        private final FloatBuffer vertices = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
                .put(new float[]{-1, -1, 0, 1, 1, -1, 1, 1, -1, 1, 0, 0, 1, 1, 1, 0});
        /**
         * Written on the UI thread and read on the GL thread; each setBitmap replaces the pending
         * one, so a frame uploads only the latest.
         */
        private volatile Bitmap pending;
        private int program;
        private int texture;
        private int surfaceWidth;
        private int surfaceHeight;
        /**
         * Size of the last upload; zero until the first one, so frames stay black until then.
         */
        private int bitmapWidth;
        private int bitmapHeight;

        void setBitmap(Bitmap bitmap) {
            pending = bitmap;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // Runs on the GL thread when the surface is created; clamp-to-edge and no mipmaps let
            // GLES 2 sample textures whose sides are not powers of two.
            program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX));
            GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
            GLES20.glLinkProgram(program);
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            texture = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            surfaceWidth = width;
            surfaceHeight = height;
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            Bitmap bitmap = pending;
            // A recycled bitmap cannot be uploaded, so the frame keeps the previous texture.
            if (bitmap != null && !bitmap.isRecycled()) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                pending = null;
                bitmapWidth = bitmap.getWidth();
                bitmapHeight = bitmap.getHeight();
            }
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            if (bitmapWidth == 0 || bitmapHeight == 0) {
                return;
            }
            // The same fit as viewScale, from the surface size; the centred viewport leaves black
            // bars on the shorter axis.
            float scale = Math.min(surfaceWidth / (float) bitmapWidth, surfaceHeight / (float) bitmapHeight);
            int w = (int) (bitmapWidth * scale);
            int h = (int) (bitmapHeight * scale);
            GLES20.glViewport((surfaceWidth - w) / 2, (surfaceHeight - h) / 2, w, h);
            GLES20.glUseProgram(program);
            int position = GLES20.glGetAttribLocation(program, "position");
            int coord = GLES20.glGetAttribLocation(program, "coord");
            vertices.position(0);
            // A 16-byte stride steps one vertex; positions start at float 0 and texture
            // coordinates at float 2 of the same buffer.
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, vertices);
            GLES20.glEnableVertexAttribArray(position);
            vertices.position(2);
            GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, vertices);
            GLES20.glEnableVertexAttribArray(coord);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "tex"), 0);
            // Four vertices as a strip make two triangles covering the viewport.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }

        private int compile(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            return shader;
        }
    }
}
