package jp.co.cyberagent.android.gpuimage.grafika.decoder;

import android.util.Log;

/**
 * Implements a GPUMovieDecoder callback to control the speed of output by sleeping during the
 * onFrameTime callback.
 *
 */
public class SpeedController implements GPUMovieDecoder.FrameCallback {

	private static final String TAG = "Speed Controller TAG";

	public boolean enabled = true;

	private static final boolean ENABLED = true;

	private DecoderPlayTask frameSync;
	/**
	 * Number of nanoseconds in a millisecond.
	 */
	private static final long NANOS_PER_MILLI = 1000000L;

	/**
	 * Zero means use actual inter-frame time from metadata.
	 */
	private long frameIntervalUs;

	/**
	 * Presentation time of the last paced frame, in microseconds.
	 */
	private long wallStart;

	/**
	 * Paced playback time, in microseconds.
	 */
	private long pacedTime;

	/**
	 * Signals the next frame time should reset the pause offset.
	 */
	private boolean resetTiming;

	private SpeedType speedType = SpeedType.speed_type_control;
	private float speed = 1f; // 一倍速度

	private TimestampListener listener;

	public SpeedController(DecoderPlayTask frameSync) {
		this.frameSync = frameSync;
	}

	public interface TimestampListener {
		void onTimestamp(long timeMicroSec);
	}
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Sets the frame rate for a video.
	 */
	public void setFrameRate(int frameRate) {
		// 30 fps gives 33,333 us. 0 means deltas come from the frame timestamps.
		frameIntervalUs = frameRate == 0 ? 0 : 1000000 / frameRate;
	}

	private enum SpeedType {
		speed_type_max, speed_type_control
	}

	public void setMaxSpeed() {
		speedType = SpeedType.speed_type_max;
		speed = 1.0f;
	}

	public void setSpeed(float inputSpeed) {
		speedType = SpeedType.speed_type_control;
		this.speed = inputSpeed;
	}

	@Override
	public void onFrameTime(long timestamp) {

		// The first frame anchors both clocks without sleeping. A tick of 0 leaves pacedTime at 0,
		// so the next frame anchors again.
		if (pacedTime == 0) {
			pacedTime = frameSync.getTick() * 1000;
			wallStart = timestamp;
			return;
		}

		// If we have paused or seeked, set wallStart = timestamp - 40ms.
		if (resetTiming) {
			// After a flush, the first frame is paced as 40 ms after the previous one.
			wallStart = timestamp - 40000;
			resetTiming = false;
		}

		long frameDelta = frameIntervalUs != 0 ? frameIntervalUs : timestamp - wallStart;

		// Ensure the frame time delta is positive in case of weird timestamps or logic flaws.
		if (frameDelta < 0) {
			frameDelta = 0;
		} else if (frameDelta != 0 && frameDelta > 10000000) {
			// Player fell too far behind somehow.
			if (ENABLED) Log.e(TAG, "Inter-frame pause was "
					+ (frameDelta / 1000000) + "sec, capping at 5 sec");
			frameDelta = 5000000;
		}

		// Sleep until the paced clock reaches the desired frame time.
		long desired = pacedTime + (long) ((frameDelta) / speed);
		long tick = frameSync.getTick();
		// Sleeps in steps of at most 500,000. The remaining time is split into ms and ns, so 1,250
		// sleeps 1 ms plus 250,000 ns. At max speed the loop polls the tick without sleeping.
		while ((tick * 1000) < desired - 100) {
			long timeLeftNano = desired - tick * 1000;

			if (timeLeftNano > 500000) {
				timeLeftNano = 500000;
			}
			if (speedType == SpeedType.speed_type_control) {
				try {
					Thread.sleep(timeLeftNano / 1000, (int) (timeLeftNano % 1000) * 1000);
				} catch (InterruptedException ie) {
					/*fall through*/
				}
			}
			tick = frameSync.getTick();
		}

		// pacedTime advances by the scaled delta, wallStart by the raw one.
		pacedTime += (long) ((float) (frameDelta) / speed);
		wallStart += frameDelta;
	}

	/** Playback paused or stopped: the next frame time re-anchors the clocks as after a flush. */
	public void pause() {
		resetTiming = true;
	}

	@Override
	public void onFlush() {
		// The reset is deferred to the next onFrameTime.
		resetTiming = true;
	}

	@Override
	public void onFrameRendered() {
	}

}
