package jp.co.cyberagent.android.gpuimage.grafika.encoder;

/** The encoder held by the camera's effect renderer and VideoProcessRender; no caller uses its members yet. */
public class d_2 {
}
