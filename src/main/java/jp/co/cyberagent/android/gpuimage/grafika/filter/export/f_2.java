package jp.co.cyberagent.android.gpuimage.grafika.filter.export;

/** What a common (curve / lookup / blend) filter is made of. */
public class f_2 {
    /** Blend type, a BlendMode ordinal; -1 for none. */
    public int a = -1;
    /** Lookup table image path. */
    public String b;
    /** Blend image path. */
    public String c;
    /** Curve file (.acv) path. */
    public String d;
    /** The original: no filtering. */
    public boolean e;
    /** The paths are asset paths rather than files. */
    public boolean f;
}
