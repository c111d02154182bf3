/*
 * Receiver for begin and end events and for typed byte buffers.
 */
package jp.co.cyberagent.android.gpuimage.grafika.decoder;

public interface DecodeSink {
	
	public void onBegin();
	public void onEnd();
	public void onBuffer(byte[] buffer,int type, long writeTimes);
}
