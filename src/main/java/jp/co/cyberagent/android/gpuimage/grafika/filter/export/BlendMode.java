package jp.co.cyberagent.android.gpuimage.grafika.filter.export;

/** How ImageBlendFilter lays its blend image over the picture; the GLSL is each mode's formula. */
public enum BlendMode {
    BlendModeMultiply("base * overlay"),
    BlendModeScreen("1.0 - (1.0 - base) * (1.0 - overlay)"),
    BlendModeLighten("max(base, overlay)");

    public final String formula;

    BlendMode(String formula) {
        this.formula = formula;
    }

    /** The mode for a material's blendType (its ordinal), or null for -1 and unknown values. */
    public static BlendMode fromType(int type) {
        return type >= 0 && type < values().length ? values()[type] : null;
    }
}
