package jp.co.cyberagent.android.gpuimage.grafika.encoder;

/** The recorder a DecoderWrapper is given (setEncoder); no caller uses its members yet. */
public class VideoRecorder {
}
