package jp.co.cyberagent.android.gpuimage.export;

/** How a texture is turned before it is drawn. */
public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270;

    public int asInt() {
        return ordinal() * 90;
    }

    public static Rotation fromInt(int rotation) {
        return values()[((rotation / 90) % 4 + 4) % 4];
    }
}
