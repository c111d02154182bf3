package jp.co.cyberagent.android.gpuimage.grafika.filter.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.d_2;
import jp.co.cyberagent.android.gpuimage.export.GPUImage;
import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.ImageBlendFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.LookupFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.l0_2;

/**
 * Builds the program of a common filter (curve file, lookup table, blend image) and renders still
 * bitmaps through filters offscreen. Safe on worker threads: each render has its own GL context.
 */
public class ImageFilterRenderer {

    /**
     * The program for a common filter: the curve pass (when a curve file is given), then the lookup
     * pass or, with a blend image, the lookup-and-blend pass. The original gets a pass-through.
     */
    public static GlFilter createCommonFilter(Context context, f_2 info, float frameNum) throws IOException {
        if (info.e) {
            return new GlFilter();
        }
        List<GlFilter> passes = new ArrayList<>();
        if (!TextUtils.isEmpty(info.d)) {
            l0_2 curve = new l0_2();
            try (InputStream input = open(context, info.d, info.f)) {
                curve.setFromCurveFileInputStream(input);
            }
            passes.add(curve);
        }
        Bitmap lookupTable = TextUtils.isEmpty(info.b) ? null : loadBitmap(context, info.b, info.f);
        BlendMode mode = BlendMode.fromType(info.a);
        if (!TextUtils.isEmpty(info.c) && mode != null) {
            ImageBlendFilter blend = new ImageBlendFilter(lookupTable);
            blend.setBlendBitmap(loadBitmap(context, info.c, info.f));
            blend.setBlendMode(mode);
            passes.add(blend);
        } else if (lookupTable != null) {
            passes.add(new LookupFilter(lookupTable, null));
        }
        GlFilter filter = passes.size() == 1 ? passes.get(0) : new d_2(passes);
        filter.setProgress(frameNum);
        return filter;
    }

    /** Renders the bitmap through the common filter at a level 0..1. */
    public static Bitmap renderCommonFilter(Context context, Bitmap bitmap, f_2 info, float level) {
        try {
            GlFilter filter = createCommonFilter(context, info, 1f);
            filter.setFilterLevel(level);
            return renderFilter(context, bitmap, filter);
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    /** Renders the bitmap through a glitch (or any) program at a level 0..1. */
    public static Bitmap renderGlitchFilter(Context context, Bitmap bitmap, GlFilter filter, float level) {
        filter.setFilterLevel(level);
        return renderFilter(context, bitmap, filter);
    }

    public static Bitmap renderFilter(Context context, Bitmap bitmap, GlFilter filter) {
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.z(filter);
        return gpuImage.m(bitmap);
    }

    private static InputStream open(Context context, String path, boolean asset) throws IOException {
        return asset ? context.getAssets().open(path) : new FileInputStream(path);
    }

    private static Bitmap loadBitmap(Context context, String path, boolean asset) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inScaled = false;
        try (InputStream input = open(context, path, asset)) {
            return BitmapFactory.decodeStream(input, null, options);
        }
    }
}
