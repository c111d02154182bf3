package jp.co.cyberagent.android.gpuimage.grafika.video.export;

import android.graphics.Bitmap;

/** An overlay for GpuFrameRenderer: the bitmap drawn over each video frame. */
public class a_2 {
    public Bitmap a;
}
