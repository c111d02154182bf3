package jp.co.cyberagent.android.gpuimage.grafika.encoder;

/** The encoder a VideoDecoder can hand its frames to; no caller sets one, so it has no members yet. */
public class MediaEncoder {
}
