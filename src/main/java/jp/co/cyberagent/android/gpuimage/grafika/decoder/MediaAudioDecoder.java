/*
 * Decodes the first audio track of a file to PCM bytes and passes each decoded buffer to a
 * DecodeSink. The constructor opens the file, selects the track, and configures and starts the
 * codec. startSync then builds a DecoderPlayTask with this object as its callback, plus a
 * SpeedController that paces frame times, and starts it. runDecodeTask runs decodeLoop on the
 * calling thread, which alternates between feeding compressed samples in and draining decoded
 * output. Pausing and seeking meet on the shared lock: the loop waits there while paused, and
 * re-seeks and flushes the codec when it wakes.
 */
package jp.co.cyberagent.android.gpuimage.grafika.decoder;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * @ Description 音频解码
 */
@SuppressLint("NewApi")
public class MediaAudioDecoder implements DecoderPlayTask.DecoderCallback {

	private static final String TAG = "MediaAudioDecoder";
	private String path;
	private static boolean DEBUG = true;
	private DecodeSink sink;

	private int trackIndex;
	private boolean looping;

	private byte[] sampleBuffer = null;
	private int sampleSize = 0;

	private boolean ok = false;

	private ByteBuffer[] codecInputBuffers;
	private ByteBuffer[] outputBuffers;

	private boolean prepared = false;

	/**
	 * Read by the decode thread at the top of each loop pass and written from other threads, hence
	 * volatile.
	 */
	public volatile boolean stopRequested = false;
	public volatile boolean paused = false;

	private MediaExtractor extractor;
	private MediaCodec codec;
	private MediaCodec.BufferInfo bufferInfo;

	private boolean bufferPending = false;
	private boolean seeking = false;
	private boolean running = true;
	private ByteBuffer[] inputBuffers;

	public DecoderPlayTask frameSync;
	private boolean seekRequested = false;
	private long seekTimeMs;
	/**
	 * -1 until the first input buffer is queued, then a start time in nanoseconds, then 0 once the
	 * first output has logged the startup lag, so the lag is logged only once.
	 */
	private volatile long startNanos = -1;

	private SpeedController speedController;
	private final Object lock = new Object();
	
	public MediaAudioDecoder(String path) {
		this.path = path;
		this.initDecoder();
	}

	/**
	 * Ends when end of stream is reached without looping, or when stopRequested is seen; only the
	 * first path clears bufferPending.
	 */
	private void decodeLoop(MediaExtractor extractor, int i, MediaCodec codec,
			GPUMovieDecoder.FrameCallback callback) {
		boolean outputDone = false;
		boolean inputDone = false;
		inputBuffers = codec.getInputBuffers();

		frameSync.startTimer();
		bufferInfo = new MediaCodec.BufferInfo();
		while (!outputDone) {
			if (stopRequested) {
				frameSync.stopTimer();
				break;
			}
			
			// While paused, marks seeking, wakes a seekTo waiting on lock, then blocks until
			// resumeFeeding calls notifyAll.
			if(paused){
				synchronized (lock) {
					try {
						seeking = true;
						frameSync.setSeeking(true);
						lock.notify();
						//等待
						lock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			// After a pause, the extractor is moved to the requested seek time, or back to the
			// last output time, and the codec is flushed. onFlush lets the SpeedController
			// re-anchor its clock. For example, seekTo(1500) seeks to 1,500,000 µs, at the sync
			// sample before it.
			if (seeking) {
				seeking = false;
				frameSync.setSeeking(false);
				if (seekRequested) {
					extractor.seekTo((seekTimeMs) * 1000,
							MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
				} else {
					extractor.seekTo(bufferInfo.presentationTimeUs,
							MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
				}
				seekRequested = false;
				codec.flush();
				if (callback != null) {
					callback.onFlush();
				}
			}
			if (!inputDone) {
				// Waits up to 10 ms for a free input buffer; if none is free, the loop goes on to
				// drain output.
				int inputBufIndex = codec.dequeueInputBuffer(10000L);

				if (inputBufIndex >= 0) {

					if (startNanos == -1) {
						startNanos = System.nanoTime();
					}
					// 返回读入的数据大小
					int chunkSize = extractor.readSampleData(
							inputBuffers[inputBufIndex], 0);

					// A negative size means the track has no more samples, so an empty buffer
					// flagged as end of stream is queued and feeding stops.
					if (chunkSize < 0) {
						codec.queueInputBuffer(inputBufIndex, 0, 0, 0L,
								MediaCodec.BUFFER_FLAG_END_OF_STREAM);
						inputDone = true;
					} else {
						if (extractor.getSampleTrackIndex() != i) {
							Log.w(TAG, "WEIRD: got sample from track "
									+ extractor.getSampleTrackIndex()
									+ ", expected " + i);
						}

						codec.queueInputBuffer(inputBufIndex, 0, chunkSize,
								extractor.getSampleTime(), 0);
						extractor.advance();
					}
				}
			}

			if (!outputDone) {
				int decoderStatus = codec.dequeueOutputBuffer(bufferInfo,
						10000L);
				// continue skips to the next pass, so the stop, pause and input steps run again
				// before the next drain.
				if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
					// no output available yet
					continue;
				} else if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
					// Refreshes the cached array because decoderStatus indexes into it below.
					outputBuffers = this.codec.getOutputBuffers();
				} else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
					MediaFormat newFormat = codec.getOutputFormat();
					if (DEBUG) {
						Log.d(TAG, "decoder output format changed: " + newFormat);
					}
				} else if (decoderStatus < 0) {
					throw new RuntimeException(
							"unexpected result from decoder.dequeueOutputBuffer: "
									+ decoderStatus);
				} else { // decoderStatus >= 0
					if (startNanos != 0) {
						long firstDelayNs = System.nanoTime();
						Log.d(TAG, "startup lag thread"
								+ ((firstDelayNs - startNanos) / 1000000.0)
								+ " ms");
						startNanos = 0;
					}
					boolean doLoop = false;
					if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
						// 循环播放
						if (looping) {
							doLoop = true;

						} else {
							outputDone = true;
						}
					}

					boolean doRender = (bufferInfo.size != 0);

					if (doRender && callback != null) {
						callback.onFrameTime(bufferInfo.presentationTimeUs);
					}
					if (DEBUG) {
						Log.d(TAG, "mDecordBufferInfo.presentationTimeUs="
								+ bufferInfo.presentationTimeUs
								+ ", decoderStatus=" + decoderStatus
								+ ", mDecordBufferInfo.size =" + bufferInfo.size);
					}
					ByteBuffer outputBuffer = outputBuffers[decoderStatus];
					// One byte array is reused and reallocated only when the buffer size changes,
					// so the sink receives the same array again and its contents are overwritten
					// by the next buffer.
					if (sampleBuffer == null || sampleSize != bufferInfo.size) {
						sampleBuffer = new byte[bufferInfo.size];
						sampleSize = bufferInfo.size;
						Log.d(TAG, "mDecordBufferInfo.size = "
								+ bufferInfo.size);
					}

					// Exceptions from the copy are printed, and the sink is still called with that
					// buffer's size.
					try {
						outputBuffer.get(sampleBuffer);
						outputBuffer.clear();
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (sink != null) {
						sink.onBuffer(sampleBuffer, bufferInfo.size,
								bufferInfo.presentationTimeUs);
					}
					codec.releaseOutputBuffer(decoderStatus, doRender);

					// Looping rewinds to time 0, flushes the codec, tells the sink a new pass
					// begins, and turns input feeding back on.
					if (doLoop) {
						extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
						codec.flush();
						if (callback != null) {
							callback.onFlush();
						}

						if (sink != null) {
							sink.onBegin();
						}
						// 重新开始
						inputDone = false;
					}

				}
			}

		}
		if (outputDone) {
			bufferPending = false;
			frameSync.stopTimer();
		}
	}

	/**
	 * Any failure, including a file with no audio track, is printed and leaves prepared false,
	 * which makes startSync return without starting anything.
	 */
	private void initDecoder() {
		extractor = new MediaExtractor();
		try {
			extractor.setDataSource(this.path);
			trackIndex = findAudioTrack();
			if (trackIndex == -1) {
				throw new RuntimeException("error audiotrackindex == -1.");
			}
			MediaFormat mediaFormat = extractor.getTrackFormat(trackIndex);
			String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
			codec = MediaCodec.createDecoderByType(mime);
			codec.configure(mediaFormat, null, null, 0);
			codec.start();
			if (DEBUG) {
				Log.i(TAG, "mime " + mime);
			}

		} catch (Exception e) {
			e.printStackTrace();
			this.prepared = false;
			return;
		}
		codecInputBuffers = codec.getInputBuffers();
		outputBuffers = codec.getOutputBuffers();

		if (DEBUG) {
			Log.d(TAG, "codecInputBuffers.length=" + codecInputBuffers.length
					+ ", codecOutputBuffers.length=" + outputBuffers.length);
		}
		this.prepared = true;
	}

	private void releaseResources() {
		if (codec != null) {
			codec.stop();
			codec.release();
			codec = null;
		}

		if (extractor != null) {
			extractor.release();
			extractor = null;
		}

		bufferInfo = null;
	}

	/**
	 * Picks the first track whose MIME type starts with "audio" and selects it, so readSampleData
	 * reads only that track; returns -1 if there is none.
	 */
	private int findAudioTrack() {
		int trackCount = extractor.getTrackCount();
		for (int i = 0; i < trackCount; ++i) {
			MediaFormat format = extractor.getTrackFormat(i);
			String mime = format.getString(MediaFormat.KEY_MIME);
			if (mime.startsWith("audio")) {
				extractor.selectTrack(i);
				return i;
			}
		}
		return -1;
	}

	/**
	 * notifyAll releases the decode loop blocked in its paused branch.
	 */
	@Override
	public void resumeFeeding() {
		paused = false;
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	@Override
	public void pauseFeeding() {
		paused = true;
	}

	@Override
	public void runDecodeTask() {
		try {
			decodeLoop(extractor, trackIndex, codec, speedController);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	
	}

	@Override
	public void setDecoding(boolean b) {
		bufferPending = b;
	}

	public ByteBuffer[] getOutputBuffers() {
		return outputBuffers;
	}

	public MediaCodec.BufferInfo getBufferInfo() {
		return bufferInfo;
	}

	public void pauseSync() {
		if (seeking) {
			synchronized (this) {
				if (frameSync != null) {
					frameSync.resume();
				}
			}
		}
	}

	public void resumeSync() {
		if (!seeking) {
			synchronized (this) {
				if (frameSync != null) {
					frameSync.pause();
				}
			}
		}
	}

	
	/**
	 * seekTimeMs is in milliseconds and is multiplied by 1000 for the extractor. If
	 * isReadyToPreview is false, resumeSync is called once the seek is done.
	 */
	public void seekTo(final long timeMs, boolean isReadyToPreview)throws InterruptedException {
		seekRequested = true;
		this.seekTimeMs = timeMs;

		// 如果已经暂停直接 调用
		if (!paused) {
			pauseSync();
		}

		// If seeking is not yet set, the caller blocks here until the decode loop enters its
		// paused branch and calls notify. The extractor is then seeked and the codec flushed under
		// the lock.
		synchronized (lock) {
			if (!seeking) {
				lock.wait();
			}

			Log.e(TAG, "seek to time:::" + seekTimeMs);
			if (extractor != null) {
				extractor.seekTo(seekTimeMs * 1000,
						MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
				codec.flush();
			}
			if (!isReadyToPreview) {
				resumeSync();// 如果是恢复状态直接继续执行就好了
			}
		}
	}

	public void setSink(DecodeSink decodeSink) {
		this.sink = decodeSink;
	}

	public void setMaxSpeed() {
		if (speedController != null) {
			speedController.setMaxSpeed();
		}

	}

	public void setSpeed(float speed) {
		if (speedController != null) {
			speedController.setSpeed(speed);
		}

	}

	public void startSync() {
		if (!prepared) {
			return;
		}
		try {
			this.frameSync = new DecoderPlayTask(this, null);
			this.speedController = new SpeedController(frameSync);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		this.frameSync.start();
	}

	/**
	 * bufferPending is set through setDecoding. stopRequested is read at the top of the next
	 * decode pass, which stops the timer and leaves the loop.
	 */
	public void stopDecoding() {
		if (bufferPending && paused) {
			resumeSync();
		}
		if (bufferPending) {
			synchronized (this) {
				if (frameSync != null) {
					stopRequested = true;
					this.frameSync.awaitSignal();
				}
			}
		}
	}

	/**
	 * releaseResources stops and releases the codec before the extractor and nulls both, so a
	 * second call does nothing.
	 */
	@Override
	public void release() {
		synchronized (this) {
			try {
				releaseResources();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
