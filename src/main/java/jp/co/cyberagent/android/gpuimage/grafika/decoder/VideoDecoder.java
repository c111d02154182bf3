/*
 * Decodes the video track of a file or app asset with MediaCodec onto an OutputSurface, either on
 * a background DecoderPlayTask or one frame at a time through decodeFrame. prepare must run first:
 * it creates the surface and calls open, which finds the first video track, reads size, duration
 * and rotation, and configures and starts the codec. startDecoder then builds the DecoderPlayTask
 * and a SpeedController. runDecodeTask, the DecoderCallback entry point handed to that task, runs
 * decodeLoop with the SpeedController as frame callback. Pausing and seeking meet on pauseLock,
 * and both decoding paths share the codec, extractor, bufferInfo and surface, which releaseCodec
 * frees together.
 */
package jp.co.cyberagent.android.gpuimage.grafika.decoder;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import jp.co.cyberagent.android.gpuimage.grafika.encoder.MediaEncoder;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class VideoDecoder implements DecoderPlayTask.DecoderCallback {

    private static final String TAG = "i";

    /**
     * Timeout in microseconds (10 ms) for every dequeue call, so the loop keeps returning to check
     * its stop and pause flags instead of blocking.
     */
    private static final long TIMEOUT_USEC = 10000;

    public interface FrameListener {
        void onFrameTime(long timeUs);

        void onEndOfStream();

        void onStop();
    }

    public interface RenderCallbacks {
        void onFrameRendered();

        void onFrameTime(long timeUs);

        void onFlush();

    }

    private int width;
    private int height;
    private long durationUs;
    private int rotation;

    private OutputSurface output;
    /**
     * Shared by decodeLoop and renderOutput; after a plain pause, decodeLoop uses the
     * presentationTimeUs of the last dequeued output as its resume seek point.
     */
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    private MediaCodec codec = null;
    private MediaExtractor extractor = null;

    /**
     * Both flags are written from other threads and polled by decodeLoop at the top of each pass.
     */
    public volatile boolean stopRequested = false;
    public volatile boolean pauseRequested = false;
    /**
     * -1 means no input has been queued yet; it becomes the nanoTime of the first queued input,
     * then 0 once the first output buffer arrives, so the startup measurement is taken only once.
     */
    private volatile long startTimeNs = -1;
    private boolean endOfStream;

    /**
     * Guards the pause handshake: decodeLoop sets paused and notifies a seekTo waiting here before
     * it waits itself, until resumeFeeding calls notifyAll.
     */
    private final Object pauseLock = new Object();
    private final Object readLock = new Object();
    private final Object seekLock = new Object();
    /**
     * True while decodeLoop is parked or just woke; pauseDecoder, resumeDecoder and seekTo read it
     * to learn whether the loop is parked.
     */
    private boolean paused = false;

    private boolean looping;
    private boolean holdAtEnd;
    private final boolean loopingEnabled = false;

    private String sourceName;
    private int viewWidth;
    private int viewHeight;

    private boolean prepared = true;

    private float playbackSpeed = 0f;

    private int frameCount = 0;
    private int sampleCount = 0;

    private long lastTimeUs = 0;

    private boolean eosSent = false;

    /**
     * Target of a pending seek in milliseconds; multiplied by 1000 because MediaExtractor.seekTo
     * takes microseconds.
     */
    private long seekTimeMs;
    private boolean flushed = false;
    public boolean rendering = false;
    private SpeedController renderThread;
    public DecoderPlayTask decodeThread;
    private boolean decoding = false;
    /**
     * When true, the next wake from pause seeks to seekTimeMs instead of the last output time.
     */
    private boolean seekPending = false;


    private volatile int trackIndex;
    private FrameListener frameListener = null;
    private MediaEncoder encoder;
    private Handler handler = null;
    private ByteBuffer[] inputBuffers;


    public VideoDecoder() {

    }

    /**
     * Feeds the extractor's samples into the decoder and drains its output to the surface until
     * end of stream or stopRequested. Each pass dequeues at most one input and one output buffer,
     * each bounded by the 10 ms timeout, and handles a pending pause or seek first.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void decodeLoop(MediaExtractor videoExtractor, int videoTrackIndex, MediaCodec videoDecoder,
                            GPUMovieDecoder.FrameCallback frameCallback) {
        
        inputBuffers = videoDecoder.getInputBuffers();

        decodeThread.startTimer();
        boolean outputDone = false;
        boolean inputDone = false;
        while (!outputDone) {
            if (stopRequested) {
                decodeThread.stopTimer();
                break;
            }

            // setSeeking(true) is applied and a seekTo blocked on pauseLock is woken before this
            // thread waits; the wait ends when resumeFeeding calls notifyAll.
            if (pauseRequested) {
              synchronized (pauseLock) {
                  try {
                      paused = true;
                      decodeThread.setSeeking(true);
                      pauseLock.notify();
                      pauseLock.wait();
                  } catch (InterruptedException e) {
                      e.printStackTrace();
                  }
              }
            }

            // The codec may still hold frames from before the pause, so the extractor moves to the
            // nearest sync sample and the codec is flushed. For example, seekTimeMs 2500 seeks to
            // 2,500,000 µs; without a pending seek it returns to the last output time. Clearing
            // seekPending makes a later plain pause resume from the last output again.
            if (paused) {
                paused = false;
                decodeThread.setSeeking(false);
                if (seekPending) {
                    videoExtractor.seekTo(seekTimeMs * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                } else {
                    videoExtractor.seekTo(bufferInfo.presentationTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                }
                seekPending = false;
                videoDecoder.flush();
                if (frameCallback != null) {
                    frameCallback.onFlush();
                }

            }

            if (!inputDone) {
                // Feed more data to the decoder.
                int inputBufIndex = videoDecoder.dequeueInputBuffer(TIMEOUT_USEC);
                if (inputBufIndex >= 0) {

                    // The first queued input starts the startup-lag clock.
                    if (startTimeNs == -1) {
                        startTimeNs = System.nanoTime();
                    }
                    ByteBuffer inputBuf = inputBuffers[inputBufIndex];

                    // Read the sample data into the ByteBuffer.  This neither respects nor
                    // updates inputBuf's position, limit, etc.
                    int chunkSize = videoExtractor.readSampleData(inputBuf, 0);
                    // readSampleData returns a negative size once the extractor has no samples
                    // left.
                    if (chunkSize < 0) {
                        // End of stream -- send empty frame with EOS flag set.
                        videoDecoder.queueInputBuffer(inputBufIndex, 0, 0, 0L,
                                MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        // Feeding stops here, but the loop keeps draining output until the codec
                        // emits the end-of-stream buffer.
                        inputDone = true;
                    } else {
                        if (videoExtractor.getSampleTrackIndex() != videoTrackIndex) {
                            new StringBuilder().append("WEIRD: got sample from track ")
                                    .append(videoExtractor.getSampleTrackIndex()).append(", expected ")
                                    .append(videoTrackIndex);
                        }
                        long presentationTimeUs = videoExtractor.getSampleTime();
                        videoDecoder.queueInputBuffer(inputBufIndex, 0, chunkSize,
                                presentationTimeUs, 0/*flags*/);
                        // Moves the extractor to the next sample for the following pass.
                        videoExtractor.advance();
                    }
                }
            }

            if (!outputDone) {
                int decoderStatus = videoDecoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);
                if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // no output available yet
                } else if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // not important for us, since we're using Surface
                } else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    videoDecoder.getOutputFormat();
                } else if (decoderStatus < 0) {
                    throw new RuntimeException(
                            "unexpected result from decoder.dequeueOutputBuffer: " +
                                    decoderStatus);
                } else { // decoderStatus >= 0
                    if (startTimeNs != 0) {
                        long newTime = System.nanoTime();
                        new StringBuilder().append("startup lag thread").append((newTime - startTimeNs) / 1E06)
                                .append(" ms");
                        startTimeNs = 0;
                    }
                    boolean loopBack = false;
                    // An end-of-stream output ends the loop; when looping is on it also triggers
                    // the rewind below.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        if (looping) {
                            loopBack = true;
                        }
                        outputDone = true;
                    }

                    // A zero-size buffer, such as a bare end-of-stream marker, carries no image,
                    // so it is returned without rendering.
                    boolean doRender = (bufferInfo.size != 0);

                    // The frame callback gets the timestamp before the buffer goes to the surface
                    // and onFrameRendered after it.
                    if (doRender && frameCallback != null) {
                        frameCallback.onFrameTime(bufferInfo.presentationTimeUs);
                    }
                    // Passing true sends the frame to the configured surface; false only returns
                    // the buffer to the codec.
                    videoDecoder.releaseOutputBuffer(decoderStatus, doRender);

                    if (doRender && frameCallback != null) {
                        frameCallback.onFrameRendered();
                    }

                    // Copied to a local so the check and the call see the same listener even if
                    // setFrameListener runs meanwhile.
                    FrameListener listener = frameListener;
                    if (listener != null) {
                        listener.onFrameTime(bufferInfo.presentationTimeUs);
                    }

                    if (outputDone) {
                        listener = frameListener;
                        if (listener != null) {
                            listener.onEndOfStream();
                        }
                    }

                    // Looping: rewind the extractor to the start.
                    if (loopBack) {
                        // Rewinds to time 0, flushes the codec, reopens input feeding and tells
                        // the frame callback the codec was flushed.
                        videoExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                        videoDecoder.flush();

                        inputDone = false;
                         if (frameCallback != null) {
                             frameCallback.onFlush();
                         }

                    }
                }
            }
        }
        // Only a normal end of stream clears decoding here; the stop path has already stopped the
        // timer and leaves decoding set.
        if (outputDone) {
            decoding = false;
            decodeThread.stopTimer();
        }
    }

    /**
     * Returns the index of the first track whose MIME type starts with "video/", or -1 if there is
     * none; with an audio track at 0 and a video track at 1 it returns 1.
     */
    private int findVideoTrack(MediaExtractor ex) {
        int numTracks = ex.getTrackCount();
        for (int i = 0; i < numTracks; i++) {
            MediaFormat format = ex.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/")) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void resumeFeeding() {
        // The request is cleared before notifyAll so the woken loop does not park again on its
        // next pass.
        pauseRequested = false;
        synchronized (pauseLock) {
            pauseLock.notifyAll();
        }
    }


    @Override
    public void pauseFeeding() {
        // Only sets the flag; decodeLoop parks when it reaches the top of its next pass.
        pauseRequested = true;
    }

    @Override
    public void runDecodeTask() {
        // Runs the whole decode loop on the calling thread; any failure is printed and rethrown
        // wrapped in a RuntimeException.
        try {
            decodeLoop(extractor, trackIndex, codec, renderThread);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }


    @Override
    public void setDecoding(boolean decoding) {
        this.decoding = decoding;
    }

    /**
     * Drains at most one output buffer for the frame-by-frame path and returns true when a buffer
     * was released or end of stream is flagged. On end of stream, looping rewinds and flushes,
     * holdAtEnd keeps endOfStream false so decodeFrame keeps polling, and otherwise endOfStream is
     * set so decodeFrame stops.
     */
    public boolean renderOutput() {
        boolean loopBack = false;
        int index = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);
        switch (index) {
            case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                break;
            case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                new StringBuilder().append("New format ").append(codec.getOutputFormat());
                break;
            case MediaCodec.INFO_TRY_AGAIN_LATER:
                break;
            default:
                if (startTimeNs != 0) {
                    long newTime = System.nanoTime();
                    new StringBuilder().append("startup lag normal").append((newTime - startTimeNs) / 1E06)
                            .append(" ms");
                    startTimeNs = 0;
                }
                boolean doRender = (bufferInfo.size != 0);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (looping) {
                        endOfStream = false;
                        loopBack = true;
                    } else if (holdAtEnd) {
                        endOfStream = false;
                    } else {
                        endOfStream = true;
                    }

                }
                codec.releaseOutputBuffer(index, doRender);
                if (loopBack) {
                    extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    codec.flush();

                }
                return true;
        }
        // For status results, an end-of-stream flag in bufferInfo still marks endOfStream and
        // reports true.
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            endOfStream = true;
            return true;
        }
        return false;

    }


    public OutputSurface getOutput() {
        return output;
    }


    /**
     * Integer division drops the remainder, e.g. 12,345,678 µs gives 12345 ms.
     */
    public long getDurationMs() {
        return durationUs / 1000;
    }

    public int getRotation() {
        return rotation;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }


    /**
     * Needs output to exist already, as prepare arranges, because the codec renders into its
     * surface. Returns false for a null path or a source with no video track; IO failures from the
     * data sources propagate.
     */
    public boolean open(Context context, String path) throws IOException {
        if (path == null) {
            return false;
        }
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        extractor = new MediaExtractor();
        AssetFileDescriptor afd = null;
        // A path containing "assets" loses its first seven characters and the rest is opened from
        // the app's assets, so "assets/clip.mp4" opens "clip.mp4"; any other path is read as a
        // file.
        if (path.contains("assets")) {
            String name = path.substring(7);
            afd = context.getAssets().openFd(name);
            extractor.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaMetadataRetriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

        } else {
            File file = new File(path);
            extractor.setDataSource(file.toString());
            mediaMetadataRetriever.setDataSource(file.toString());

        }
        // Rotation in degrees comes from the metadata retriever rather than the track format.
        String rotationString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        rotation = Integer.parseInt(rotationString);
        new StringBuilder().append("rotation = ").append(rotation);

        trackIndex = findVideoTrack(extractor);
        if (trackIndex < 0) {
            return false;
        }
        // Selecting the track restricts readSampleData and advance to this track's samples.
        extractor.selectTrack(trackIndex);
        MediaFormat format = extractor.getTrackFormat(trackIndex);
        int outFrameWidth = format.getInteger(MediaFormat.KEY_WIDTH);
        int outFrameHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
        width = outFrameWidth;
        height = outFrameHeight;
        prepared = true;
        durationUs = format.getLong(MediaFormat.KEY_DURATION);
        String mime = format.getString(MediaFormat.KEY_MIME);
        // The decoder matches the track's MIME type, takes the track format and the output
        // surface, and is started, so input can be queued at once.
        codec = MediaCodec.createDecoderByType(mime);

        codec.configure(format, output.getSurface(), null, 0);
        codec.start();
        return true;
    }


    /**
     * Stores the end-of-stream behavior used by renderOutput and decodeLoop, creates a fresh
     * OutputSurface, then opens the source; it must run before startDecoder or decodeFrame.
     */
    public boolean prepare(Context context, String path, boolean looping, boolean holdAtEnd) throws IOException {
        this.looping = looping;
        this.holdAtEnd = holdAtEnd;
        output = new OutputSurface();
        return open(context, path);
    }

    /**
     * Does nothing while the loop is already parked; otherwise asks the task to pause while
     * holding this object's monitor, which release and requestStop also take.
     */
    public void pauseDecoder() {
        if (paused) {
            return;
        }
        synchronized (this) {
            if (decodeThread != null) {
                decodeThread.pause();
            }
        }
    }

    /**
     * Creates the DecoderPlayTask with this object as its callback and wraps it in a
     * SpeedController, which runDecodeTask later passes to decodeLoop as its frame callback, then
     * starts the task.
     */
    public void startDecoder() {
        try {
            decodeThread = new DecoderPlayTask(this, null);
            renderThread = new SpeedController(decodeThread);
        } catch (IOException e) {
            e.printStackTrace();
        }
        decodeThread.start();
    }


    /**
     * Queues at most one sample for the frame-by-frame path. It returns false after queueing a
     * real sample, and true both when end of stream was queued and when no input buffer became
     * free within 10 ms.
     */
    public boolean queueInput() {
        int index;
        inputBuffers = codec.getInputBuffers();
        index = codec.dequeueInputBuffer(TIMEOUT_USEC);
        if (index >= 0) {
            if (startTimeNs == -1) {
                startTimeNs = System.nanoTime();
            }

            ByteBuffer buffer = inputBuffers[index];
            int size = extractor.readSampleData(buffer, 0);
            if (size < 0) {
                codec.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                return true;
            } else {
                if (extractor.getSampleTrackIndex() != trackIndex) {
                    new StringBuilder().append("WEIRD: got sample from track ").append(extractor.getSampleTrackIndex())
                            .append(", expected ").append(trackIndex);
                }
                long presentationTimeUs = extractor.getSampleTime();
                codec.queueInputBuffer(index, 0, size, presentationTimeUs, 0 /*flags*/);
                extractor.advance();
                return false;
            }
        }
        return true;
    }

    /**
     * Queues one input sample and drains one output buffer unless the end of the stream was reached.
     */
    public void decodeFrame() {
        // Holding this object's monitor keeps release from freeing the codec in the middle of a
        // frame.
        synchronized (this) {
            if (!endOfStream) {
                queueInput();
                renderOutput();
            }
            if (endOfStream) {
                new StringBuilder().append("end to read sample ++ ").append(sourceName);
            }

        }
    }


    /**
     * Stops and releases the codec, then the extractor and the surface, nulling each so a repeated
     * call skips it; bufferInfo is nulled as well.
     */
    public void releaseCodec() {
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }

        if (extractor != null) {
            extractor.release();
            extractor = null;
        }

        if (output != null) {
            output.release();
            output = null;
        }
        bufferInfo = null;
    }


    @Override
    public void release() {
        // Takes the same monitor as decodeFrame, pauseDecoder, resumeDecoder and requestStop; any
        // exception during release is discarded.
        synchronized (this) {
            try {
                releaseCodec();
            } catch (Exception e) {
            }
        }
    }


    /**
     * Acts only while the loop is parked, resuming the task under this object's monitor.
     */
    public void resumeDecoder() {
        if (!paused) {
            return;
        }
        synchronized (this) {
            if (decodeThread != null) {
                decodeThread.resume();
            }
        }
    }

    /**
     * Records the target, requests a pause if none is pending, and blocks on pauseLock until
     * decodeLoop reports it is parked. It then seeks the extractor, flushes the codec and pushes
     * one sample through queueInput and renderOutput so a frame near the target appears, resuming
     * unless stayPaused is true; timeMs 1500 seeks to 1,500,000 µs. seekPending stays set, so the
     * loop seeks to the same time again when it wakes.
     */
    public void seekTo(long timeMs, boolean stayPaused) throws InterruptedException {
        seekPending = true;
        seekTimeMs = timeMs;
        if (!pauseRequested) {
            pauseDecoder();
        }
        synchronized (pauseLock) {
            // The wait is skipped when the loop is already parked; otherwise it lasts until
            // decodeLoop's notify.
            if (!paused) {
                pauseLock.wait();
            }
            new StringBuilder().append("seek to time:::").append(seekTimeMs);
            if (extractor != null) {
                extractor.seekTo(seekTimeMs * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                codec.flush();
                queueInput();
                renderOutput();
            }
            if (!stayPaused) {
                resumeDecoder();
            }

        }
    }

    public void setFrameListener(FrameListener frameListener) {
        this.frameListener = frameListener;
    }

    public void stopRenderThread() {

        // Pauses the SpeedController only if startDecoder has created one.
        if (renderThread != null) {
            renderThread.pause();
        }
    }


    public void setViewSize(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    public void setSpeed(float speed) {
        // Ignored until startDecoder has created the SpeedController.
        if (renderThread != null) {
            renderThread.setSpeed(speed);
        }
    }


    /**
     * Acts only while decoding is true. A paused loop is resumed first because it checks
     * stopRequested only at the top of a pass; then stopRequested is set and awaitSignal is called
     * on the task under this object's monitor.
     */
    public void requestStop() {
        if (decoding) {
            if (pauseRequested) {
                resumeDecoder();
            }
            synchronized (this) {
                if (decodeThread != null) {
                    stopRequested = true;
                    decodeThread.awaitSignal();
                }
            }
        }
    }
}
