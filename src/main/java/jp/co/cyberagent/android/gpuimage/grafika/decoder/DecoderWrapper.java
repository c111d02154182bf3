/*
 * Forwards frame times from a VideoDecoder to the registered EncoderCallback items. prepare builds
 * the decoder, starts it and pauses it at once, so frames arrive only after play or resume. Each
 * frame time is filtered, mapped onto the output timeline and sent with the decoder's texture id
 * and rotation. When playback passes the end of the range or of the stream, every receiver gets
 * onWarning and reset tears the decoder down.
 */
package jp.co.cyberagent.android.gpuimage.grafika.decoder;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.grafika.encoder.VideoRecorder;

public class DecoderWrapper extends ListenerList implements VideoDecoder.FrameListener {
	private static final String TAG = "g";
	private String sourceName;

	private Context context;
	private String path;
	private VideoDecoder videoDecoder;
	private VideoRecorder encoder;
	private boolean prepared = false;
	private long startSec;
	private long durationSec;

	private long timeOffset;
	private float rate = 1f;
	private float scale;
	private long lastTimeUs = 0;
	private boolean firstFrame = true;

	private void notifyReceiversStart() {
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				EncoderCallback receiver = items.get(i);
				receiver.onInfo(sourceName);
			}
		}

	}

	/**
	 * Subtracts the range start, divides by rate and adds timeOffset. For example, startSec 0,
	 * rate 2, timeOffset 1000 and a frame at 4000 give 4000 / 2 + 1000 = 3000.
	 */
	private long toOutputTime(long frameTimeUs) {
		return (long) ((frameTimeUs - startSec * 1000L) / rate) + timeOffset;
	}

	public void onSeekRange(long oldStartTimeUs, long oldDurationUs,
			boolean newRange) throws InterruptedException {
	}

	@Override
	public void onEndOfStream() {
		Log.e(TAG, "decoder wrapper onReachEnd~~ mReceiverList = " + items);
		if (items != null) {
			Log.e(TAG, "decoder wrapper onReachEnd~~ mReceiverList.size = "
					+ items.size());
			for (int i = 0; i < items.size(); i++) {
				EncoderCallback receiver = items.get(i);
				receiver.onWarning(sourceName);
			}
		}

		reset(); // 停止解码器解码
	}

	@Override
	public void onFrameTime(long timeUs) {
		if (!prepared)
			return;
		
		if (items == null)
			return;
		// Frames earlier than the last accepted one are dropped, so receivers never see time go
		// backwards; reset puts lastTimeUs back to 0.
		if (timeUs < lastTimeUs) // 小于最后时间
			return;

		lastTimeUs = timeUs;

		// onInfo is sent once per decoding session, on the first accepted frame; reset re-arms it.
		if (firstFrame) {
			notifyReceiversStart();
			firstFrame = false;
		}

		// durationSec comes from getDurationMs, so the range is multiplied by 1000 to compare with
		// the frame time in microseconds.
		if (timeUs >= (startSec + durationSec) * 1000L) { // 播放视频时间超过startSec
			                                               // +durationSec

			if (videoDecoder != null) {
				if (items != null) {
					for (int i = 0; i < items.size(); i++) {
						EncoderCallback receiver = items.get(i);
						receiver.onWarning(sourceName);
					}
				}
				reset();

			}
		} else {
			long timeTag = toOutputTime(timeUs);
			// Frames that map before zero on the output timeline are skipped.
			if (timeTag < 0) {
				return;
			}
			for (int i = 0; i < items.size(); i++) {
				EncoderCallback receiver = items.get(i);
				// Forwarded only when the decoder's output texture exists.
				if (videoDecoder != null && videoDecoder.getOutput() != null
						&& videoDecoder.getOutput().getTextureId() > 0
						&& (timeUs >= 0)) {
					receiver.onOutput(timeTag,
							videoDecoder.getOutput().getTextureId(), true,
							videoDecoder.getRotation());
				}
			}
		}
	}

	public void onStart() {
		notifyReceiversStart();
	}

	/** The decoder stopped: reset by onEndOfStream or reset(), nothing left to do. */
	@Override
	public void onStop() {
	}

	public void prepare(Context context, String path, String name)
			throws IOException {
		if (path == null || context == null) {
			prepared = false;
			return;
		}

		this.context = context;
		this.path = path;
		this.sourceName = name;

		videoDecoder = new VideoDecoder();
		videoDecoder.setFrameListener(this);
		firstFrame = true;
		scale = 1.0f;
		// After start and pause, the decoder waits for play or resume; the range is set only if
		// the decoder prepares.
		if (videoDecoder.prepare(context, path, true, false)) {
			videoDecoder.startDecoder(); // 开始解码
			videoDecoder.pauseDecoder(); // 暂停线程
			startSec = 0;
			durationSec = videoDecoder.getDurationMs();
		}

		prepared = true;

	}

	public void resume() {
		if (!prepared)
			return;
		videoDecoder.resumeDecoder();
	}

	public void reset() {
		if (videoDecoder != null) {
			// Stops the render thread before releasing the decoder, then clears state so the next
			// prepare starts fresh.
			videoDecoder.stopRenderThread();
			videoDecoder.release();
			videoDecoder = null;
		}
		prepared = false;
		firstFrame = true;
		lastTimeUs = 0;
	}

	public void play() {
		if (!prepared)
			return;
		videoDecoder.resumeDecoder(); // 恢复线程
	}

	public void setVolume(float speed) {
		if (videoDecoder != null) {
			videoDecoder.setSpeed(speed);
		}
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	public void setEncoder(VideoRecorder encoder) {
		this.encoder = encoder;
	}

	public void pause() {
		if (videoDecoder != null) {
			videoDecoder.pauseDecoder();
		}

	}

	public void setTimeOffset(long timeOffset) {
		this.timeOffset = timeOffset;

	}
}
