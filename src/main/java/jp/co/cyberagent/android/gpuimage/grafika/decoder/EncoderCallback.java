/*
 * Listener for info and warning messages and for output timestamp, time, track kind and count.
 */
package jp.co.cyberagent.android.gpuimage.grafika.decoder;

public interface EncoderCallback {

    void onInfo(String message);

    void onWarning(String message);

    void onOutput(long pts, int time, boolean video, int count);
}
