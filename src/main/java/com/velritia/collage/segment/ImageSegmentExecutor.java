/*
 * Cuts the foreground out of a bitmap from per-pixel class scores. segment() draws the image
 * scaled and centred into a grey 513×513 square through the shared transform, decodeMask() turns
 * the scores in inputBuffer into an alpha mask where class 0 is transparent, and resizeResult()
 * may crop the result. The mask is then drawn back through the inverted transform at the original
 * size and combined with the original by SRC_IN.
 */
package com.velritia.collage.segment;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.SystemClock;

import com.velritia.collage.util.DebugLog2;
import com.velritia.photoselector.util.BitmapUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class ImageSegmentExecutor  {
    /**
     * Outputs of one segment() call; the constructor takes baseBitmap then maskBitmap, leaving
     * sourceMask and label null.
     */
    public static class SegmentResult {
        public Bitmap sourceMask;
        public Bitmap maskBitmap;
        public Bitmap baseBitmap;
        public String label;

        public SegmentResult( Bitmap baseBitmap, Bitmap maskBitmap) {
            this.baseBitmap = baseBitmap;
            this.maskBitmap = maskBitmap;
        }
    }

    private static final String TAG = "ImageSegmentExecutor";
    public static final String MODEL_NAME = "segmentmodel";
    /**
     * Maps original-image coordinates into the INPUT_SIZE square; segment() later inverts it.
     */
    private Matrix transform;
    private static final int NUM_CLASSES = 21;

    private static final float IMAGE_MEAN = 128.0f;
    private static final float IMAGE_STD = 128.0f;

    private final int[] pixelColors = new int[NUM_CLASSES];
    private ByteBuffer inputBuffer;

    public ImageSegmentExecutor(Context context) {
        init(context);
    }

    private final int INPUT_SIZE = 513;

    private long totalTimeMs = 0;
    private long inferenceTimeMs = 0;
    private long prepTimeMs = 0;
    private long maskTimeMs = 0;
    private int numThreads = 4;

    /**
     * Takes the top-scoring class per pixel and writes its colour into an ALPHA_8 bitmap, so only
     * alpha is kept; the blank fg becomes baseBitmap.
     */
    private SegmentResult decodeMask(ByteBuffer mask, int width, int height, Bitmap originInput, int[] colors) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Bitmap fg = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        int[][] labels = new int[width][height];
        mask.rewind();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                labels[x][y] = 0;
                float m = 0f;
                for (int c = 0; c < NUM_CLASSES; c++) {
                    // Scores are stored pixel by pixel in row order, 21 four-byte floats each:
                    // x=2, y=1, width 513 starts at float (513+2)×21 = 10815, byte 43260.
                    float v = mask.getFloat((x * NUM_CLASSES + y * width * NUM_CLASSES + c) * 4);
                    // Class 0 seeds the maximum and only a strictly larger score replaces it, so
                    // ties go to the lower class.
                    if (c == 0 || v > m) {
                        m = v;
                        labels[x][y] = c;
                    }
                }
                bitmap.setPixel(x, y, colors[labels[x][y]]);
            }
        }
        return new SegmentResult( fg, bitmap);
    }

    /**
     * Offset that centres a side of length origin scaled by a inside size: for a 1026×513 image, a
     * = 0.5, so tx = (513 − 513)/2 = 0 and ty = (513 − 256.5)/2 = 128.25.
     */
    private float normalize(int origin, float a, float size, float divisor) {
        return (size - origin * a) / divisor;
    }


    private void init(Context context) {
        // 513 × 513 × 21 floats × 4 bytes = 22,106,196 bytes, in native byte order to match
        // getFloat().
        inputBuffer = ByteBuffer.allocateDirect(INPUT_SIZE * INPUT_SIZE * NUM_CLASSES * 4);
        inputBuffer.order(ByteOrder.nativeOrder());
        pixelColors[0] = Color.TRANSPARENT;
        for (int i = 1; i < pixelColors.length; i++) {
            pixelColors[i] = Color.BLACK;
        }
        transform = new Matrix();
    }

    private MappedByteBuffer loadModelFile(Context context, String path) {
        try {
            AssetFileDescriptor fileDescriptor = context.getAssets().openFd(path);
            FileChannel fileChannel = new FileInputStream(fileDescriptor.getFileDescriptor()).getChannel();
            long startOffset = fileDescriptor.getStartOffset();
            long declaredLength = fileDescriptor.getDeclaredLength();
            MappedByteBuffer buffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
            fileDescriptor.close();
            return buffer;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     *  对结果进行了处理：
     *  把sourceMask、maskBitmap、baseBitmap都从左上角裁剪为与原图宽高比一致的大小
     *  因为分割不是直接用input的原图进行的，而是在INPUT_SIZE*INPUT_SIZE的正方形画布里绘制了缩放后的原图
     */
    private void resizeResult(SegmentResult result,Bitmap input, int w, int h) {
        if(result == null || input == null){
            return;
        }
        // Needs sourceMask, which the SegmentResult constructor leaves null; when it is missing
        // nothing is cropped.
        if(result.sourceMask == null){
            return ;
        }
        if((1.0f * result.sourceMask.getHeight()) / result.sourceMask.getWidth() == (1.0f * input.getHeight()) / input.getWidth()){
            DebugLog2.verbose("resizeSegmentResultFromOriginScale the same scale. return ");
            return;
        }

        try {
            int size = Math.max(w,h);

            int stdW;
            int stdH;
            int oH = input.getHeight();
            int oW = input.getWidth();
            // The longer side becomes size and the other keeps the aspect ratio, truncated:
            // 1000×500 with size 513 gives stdW = 513, stdH = (int)256.5 = 256. A square input
            // keeps its own dimensions.
            if(oH > oW){
                stdH = size;
                stdW = (int)(size * (oW * 1.0f/oH));
            }else if(oH < oW){
                stdW = size;
                stdH = (int)(size * (oH * 1.0f/oW));
            }else{
                stdW = oW;
                stdH = oH;
            }

            result.sourceMask = Bitmap.createBitmap(result.sourceMask,0,0,stdW,stdH);
            result.maskBitmap = Bitmap.createBitmap(result.maskBitmap,0,0,stdW,stdH);
            result.baseBitmap = Bitmap.createBitmap(result.baseBitmap,0,0,stdW,stdH);

            DebugLog2.verbose("result Bitmap w = " + result.baseBitmap.getWidth() + " h = " + result.baseBitmap.getHeight());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 对bitmap进行分割，maskBitmap为按mask抠出的原图前景
     *
     * @param bitmap 原图
     *
     * @return SegmentResult
     */
    public SegmentResult segment(Bitmap bitmap) {
        Bitmap canvasBitmap = Bitmap.createBitmap(513, 513, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        // Scale that fits the longer side to INPUT_SIZE; tx and ty then centre the scaled image.
        float a = INPUT_SIZE * 1f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        float tx = normalize(bitmap.getWidth(), a, INPUT_SIZE, 2f);
        float ty = normalize(bitmap.getHeight(), a, INPUT_SIZE, 2f);

        // transform is shared state: reset clears the previous call, and the same matrix is
        // inverted below, so it must not change in between.
        transform.reset();
        transform.preScale(a, a);
        transform.postTranslate(tx, ty);
        canvas.drawColor(Color.parseColor("#808080"));
        canvas.drawBitmap(bitmap, transform, null);

       BitmapUtil.toNormalizedFloatBuffer(canvasBitmap, INPUT_SIZE, INPUT_SIZE,0,255.0f);
        inferenceTimeMs = SystemClock.uptimeMillis() - inferenceTimeMs;
        prepTimeMs = SystemClock.uptimeMillis();
        prepTimeMs = SystemClock.uptimeMillis() - prepTimeMs;
        DebugLog2.verbose("ImageSegmentExecutor Time to run the model $imageSegmentationTime");

        maskTimeMs = SystemClock.uptimeMillis();
        SegmentResult result = decodeMask(inputBuffer, INPUT_SIZE, INPUT_SIZE, canvasBitmap, pixelColors);
        maskTimeMs = SystemClock.uptimeMillis() - maskTimeMs;
        DebugLog2.verbose("ImageSegmentExecutor Time to flatten the mask result $maskFlatteningTime");
        totalTimeMs = SystemClock.uptimeMillis() - totalTimeMs;
        DebugLog2.verbose("ImageSegmentExecutor Total time execution $fullTimeExecutionTime");

        resizeResult(result,bitmap,INPUT_SIZE,INPUT_SIZE);

        if (result.maskBitmap != null) {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(output);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setMaskFilter(new BlurMaskFilter(0.5f, BlurMaskFilter.Blur.NORMAL));
            Matrix m = new Matrix();
            // The inverse maps the square mask back to original coordinates: with a = 0.5 and ty =
            // 128.25, mask row 128.25 lands on original row 0.
            transform.invert(m);
            c.drawBitmap(result.maskBitmap, m, paint);
            // SRC_IN keeps the original's pixels only where the mask drew alpha, scaled by that
            // alpha, giving the cut-out foreground.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            c.drawBitmap(bitmap, null, new RectF(0,0,bitmap.getWidth(),bitmap.getHeight()), paint);
            result.maskBitmap = output;
        }

        return result;
    }
}
