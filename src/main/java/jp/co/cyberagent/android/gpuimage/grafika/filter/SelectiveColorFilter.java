package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.graphics.PointF;

/** Per-channel tone curves with a master curve over them. */
public class SelectiveColorFilter extends l0_2 {
    private PointF[] red;
    private PointF[] green;
    private PointF[] blue;

    /** Curves in the order red, green, blue, master. */
    public void setCurves(PointF[] red, PointF[] green, PointF[] blue, PointF[] master) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        f0(master, red, green, blue);
    }

    /** Replaces the master curve, keeping the channel curves. */
    public void setMasterCurve(PointF[] master) {
        f0(master, red, green, blue);
    }
}
