/*
 * Decodes the video track of an MP4, from a file path or an app asset, with MediaCodec onto a
 * Surface wrapped around a SurfaceTexture bound to an external GL texture. open (through
 * openSource and prepareSurface) must run before startDecodeThread, because the decode loop uses
 * the codec and extractor it creates. The DecodeThread then runs decodeFrames, which feeds
 * samples, renders output buffers and optionally loops, pauses or throttles. Each rendered frame
 * fires onFrameAvailable, which counts pending frames that the GL thread latches with
 * updateTexturesToLatest or updateFrame. Pause and resume meet on frameLock, and stop waits on the
 * thread's lock until its run method finishes and releases everything.
 */
package jp.co.cyberagent.android.gpuimage.grafika.decoder;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.opengl.GLES20;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.cyberagent.android.gpuimage.grafika.GlMatrices;

/**
 * 解码mp4数据，使用MediaCodec，并生成一个Texture，这个Texture的内容是最新的一帧
 */

@TargetApi(16)
public class MovieDecoder implements SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "VideoStickerMovieDecoder";

    /**
     * Target of the last seekTo, in milliseconds; multiplied by 1000 for the extractor (e.g. 2500
     * ms becomes 2,500,000 µs) and also handed to onFrameDecoded.
     */
    private long seekTimeMs;
    private MediaExtractor extractor;
    private MediaCodec codec;
    private ByteBuffer[] codecInputBuffers;
    private boolean loop;

    private String sourcePath;
    private int videoWidth;
    private int videoHeight;
    private int displayWidth;
    private int displayHeight;
    /**
     * Set to -1 by findVideoTrack when no video track exists; volatile because the decode thread
     * reads it.
     */
    private volatile int mVideoTrackIndex;
    private long mDurationUs;
    private SurfaceTexture surfaceTexture;
    private final boolean enabled = false;

    public static final int DEFAULT_FRAME_RATE = 24;

    private int frameRate;

    private int loopCount;
    /**
     * Throttle multiplier, kept in the range set by setThrottle; divides the per-iteration sleep
     * in decodeFrames.
     */
    private float speed;
    private boolean frameRateLimited;
    private boolean running;
    /**
     * Chooses where decodeFrames repositions after a pause: the seekTo target when true, otherwise
     * the last decoded timestamp.
     */
    private boolean seeking;

    /**
     * Shared by decodeFrames and drainOutput; its presentationTimeUs is the resume point after a
     * pause without a seek.
     */
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Polled at the top of every decode-loop iteration; setting it ends decodeFrames on the next
     * pass.
     */
    public volatile boolean stopRequested = false;
    public volatile boolean paused = false;
    /**
     * -1 until the first input buffer is queued, then the start time, then 0 once the first output
     * arrives, so the startup-lag measurement runs once.
     */
    private volatile long startTimeNs = -1;
    /**
     * Timestamp in microseconds of the last output buffer released by the decode loop.
     */
    public long presentationTimeUs;

    public DecodeThread decodeThread;

    private DecodeListener listener;

    /**
     * Frame callbacks fire on the decode thread: onFrameDecoded runs before the buffer is released
     * to the surface and onFrameRendered right after; onOpened runs on the thread that calls open.
     */
    public interface DecodeListener {
        public void onOpened(boolean success, long duration);

        public void onFrameRendered();

        public void onFrameDecoded(long pts,long seekTime);

        public void onFlushed();
    }

    /**
     * Returns the index of the first track whose MIME type starts with "video/", or -1; for tracks
     * [audio/mp4a-latm, video/avc] it returns 1.
     */
    private int findVideoTrack(MediaExtractor ex) {
        int videoTrack = -1;
        int numTracks = ex.getTrackCount();
        for (int i = 0; i < numTracks; i++) {
            MediaFormat format = ex.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/")) {
                videoTrack = i;
                break;
            }
        }
        return videoTrack;
    }

    /**
     * Main decode loop run on the DecodeThread: each iteration checks stop and pause, optionally
     * repositions and flushes, queues at most one input sample, takes at most one output buffer,
     * and then sleeps if throttled.
     */
    @TargetApi(16)
    private void decodeFrames(MediaExtractor extractor, int videoTrackIndex, MediaCodec codec, DecodeListener listener) {

        // 10 ms timeout on both dequeue calls, so one pass never blocks long and stop or pause
        // requests are noticed quickly.
        final int TIMEOUT_USEC = 10000;
        boolean outputDone = false;
        boolean inputDone = false;

        // Fetched once here; indices returned by dequeueInputBuffer address this array.
        codecInputBuffers = codec.getInputBuffers();

        boolean needSeek = false;
        decodeThread.startTimer();
        while (!outputDone) {

            // Returns without setting outputDone; the thread's run method then signals waiters and
            // releases the codec.
            if (stopRequested) {
                decodeThread.stopTimer();
                return;
            }
            // Blocks on frameLock until requestResume calls notifyAll. Setting waiting makes the
            // timer task spin instead of counting ticks while paused.
            if (paused) {
                synchronized (frameLock) {
                    try {
                        decodeThread.waiting = true;
                        frameLock.wait();
                    } catch (InterruptedException e) {
                    }
                    // after a pause the decoder is repositioned, also when interrupted
                    needSeek = true;
                }

            }
            // After a pause the extractor must be repositioned, and flush discards samples and
            // frames already inside the codec so that stale frames do not follow the new position.
            if (needSeek){
                decodeThread.waiting = false;
                if (seeking) {
                    extractor.seekTo(seekTimeMs * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                } else {
                    extractor.seekTo(bufferInfo.presentationTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);

                }
                codec.flush();
                if (listener != null) {
                    listener.onFlushed();
                }
                needSeek = false;
            }

            // Feed more data to the decoder.
            if (!inputDone) {
                int inputBufIndex = codec.dequeueInputBuffer(TIMEOUT_USEC);
                if (inputBufIndex >= 0) {
                    if (startTimeNs == -1) {
                        startTimeNs = System.nanoTime();
                    }
                    ByteBuffer inputBuf = codecInputBuffers[inputBufIndex];
                    int chunkSize = extractor.readSampleData(inputBuf, 0);
                    // readSampleData returns a negative size once the extractor has no more
                    // samples.
                    if (chunkSize < 0) {
                        // End of stream -- send empty frame with EOS flag set.
                        codec.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        if (extractor.getSampleTrackIndex() != videoTrackIndex) {
                            new StringBuilder().append("WEIRD: got sample from track ").append(extractor.getSampleTrackIndex()).append(", expected ").append(videoTrackIndex);
                        }
                        // Queue the sample with its own timestamp, then advance, so the next pass
                        // reads the following sample.
                        long presentationTimeUs = extractor.getSampleTime();
                        codec.queueInputBuffer(inputBufIndex, 0, chunkSize, presentationTimeUs, 0 /*flags*/);
                        extractor.advance();
                    }
                }
            }

            if (!outputDone) {
                int decoderStatus = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);
                if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // no output available yet
                } else if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // not important for us, since we're using Surface
                } else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Output goes to the Surface, so the new format is fetched but not needed.
                    codec.getOutputFormat();
                } else if (decoderStatus < 0) {
                    throw new RuntimeException(
                            "unexpected result from decoder.dequeueOutputBuffer: " +
                                    decoderStatus);
                } else { // decoderStatus >= 0

                    if (startTimeNs != 0) {

                        // startup lag
                        long delta = System.nanoTime() - startTimeNs;
                        new StringBuilder().append("startup lag thread").append((double) delta / 1000000.0).append(" ms");
                        startTimeNs = 0;
                    }

                    boolean doLoop = false;
                    // On end of stream, looping rewinds instead of finishing the loop.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        if (loop) {
                            // output EOS
                            doLoop = true;
                        } else {
                            outputDone = true;
                        }
                    }

                    // Zero-size buffers, such as the empty one carrying the end-of-stream flag,
                    // are released without rendering.
                    boolean doRender = (bufferInfo.size != 0);

                    if (doRender && listener != null) {
                        listener.onFrameDecoded(bufferInfo.presentationTimeUs,seekTimeMs);
                    }

                    presentationTimeUs = bufferInfo.presentationTimeUs;
                    // Passing true sends the frame to the Surface, which later triggers
                    // onFrameAvailable.
                    codec.releaseOutputBuffer(decoderStatus, doRender);
                    if (doRender && listener != null) {
                        listener.onFrameRendered();
                    }

                    // Rewind to the start, flush, and reopen input so the next pass starts feeding
                    // again; loopCount counts completed passes.
                    if (doLoop) {
                        extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                        codec.flush();
                        if (listener != null) {
                            listener.onFlushed();
                        }
                        inputDone = false;

                        loopCount++;
                    }
                }
            }
            // Sleeps 1000 / (frameRate * speed) ms per iteration; at 24 fps and speed 1 that is
            // 1000/24 = 41.67, truncated to 41 ms, and at speed 2 it is 20 ms.
            if (frameRateLimited) {
                try {
                    Thread.sleep((long) (1000.0 / (frameRate * speed)));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (outputDone) {
            decodeThread.stopTimer();
        }
    }

    /**
     * Marks a seek, asks the decode thread to pause, then seeks and pushes one input and one
     * output on the caller's thread so a frame near the target is rendered. On resume the loop
     * seeks to seekTimeMs again and flushes.
     */
    public void seekTo(long seekTimeMs) {
        this.seeking = true;
        this.seekTimeMs = seekTimeMs;
        if (!paused) {
            pausePlayback();
        }
        new StringBuilder().append("seek to time:::").append(this.seekTimeMs);
        extractor.seekTo(this.seekTimeMs * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        feedInput();
        drainOutput();
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setLoopCount(int count) {
        this.loopCount = count;
    }

    /**
     * Clamps speed: negative becomes 1, above 100 becomes 100, and values in (0, 0.01) become
     * 0.01; for example -3 → 1, 250 → 100, 0.001 → 0.01.
     */
    public void setThrottle(boolean enabled, float speed) {
        this.frameRateLimited = enabled;

        if (speed < 0) {
            speed = 1;
        }
        if (speed > 100f) {
            speed = 100f;
        }
        if (speed < 0.01f && speed > 0) {
            speed = 0.01f;
        }

        this.speed = speed;
    }

    public void setSize(int width, int height) {
        this.displayWidth = width;
        this.displayHeight = height;
    }

    /**
     * -1 until prepareSurface creates the external texture, and -1 again after releaseSurface
     * deletes it.
     */
    private int textureId = -1;

    private Surface surface = null;

    /**
     * Creates the texture only when none exists, then the SurfaceTexture on it and the Surface the
     * codec renders into. openSource calls this before configuring the codec, which needs the
     * Surface.
     */
    public void prepareSurface() {
        if (textureId <= 0) {
            textureId = GlMatrices.createExternalTexture();
        }
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(textureId);
            surfaceTexture.setOnFrameAvailableListener(this);
            surface = new Surface(surfaceTexture);
        }
    }

    /**
     * A paused loop sits in frameLock.wait and would never see stopRequested, so it is resumed
     * first. The caller then blocks until run's finally block notifies; releaseSafe on the decode
     * thread needs this monitor, so the release happens only after stop returns.
     */
    public void stop() {
        if (running && paused){
            resumeDecodeThread();
        }
        if (running) {
            synchronized (this) {
                if (decodeThread != null) {
                    stopRequested = true;
                    loopCount = 0;
                    decodeThread.waitForSignal();
                }
            }
        }
    }

    private final Object frameLock = new Object();

    /**
     * Latches the newest frame into the texture unless paused; updateTexImage requires the GL
     * context owning the texture to be current on the calling thread.
     */
    public void updateFrame() {
        synchronized (frameLock) {
            if (paused) {
                return;
            }
        }
        synchronized (this) {
            if (surfaceTexture != null) {
                try {
                    surfaceTexture.updateTexImage();
                } catch (Exception e) {
                    updatedFrames++;
                }
            }
        }
    }

    private boolean endOfStream;

    /**
     * One output attempt with a 10 ms timeout. A real buffer is rendered and true is returned;
     * otherwise true only when bufferInfo carries the end-of-stream flag, which also sets
     * endOfStream.
     */
    public boolean drainOutput() {
        int chunk = codec.dequeueOutputBuffer(bufferInfo, 10000);
        switch (chunk) {
            case MediaCodec.INFO_TRY_AGAIN_LATER:
            case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                break;
            case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                MediaFormat newFormat = codec.getOutputFormat();
                new StringBuilder().append("New format ").append(newFormat);
                break;
            default:
                if (startTimeNs != 0) {

                    // startup lag
                    long delta = System.nanoTime() - startTimeNs;
                    new StringBuilder().append("startup lag normal").append((double) delta / 1000000.0).append(" ms");
                    startTimeNs = 0;
                }
                codec.releaseOutputBuffer(chunk, true);
                return true;
        }
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            this.endOfStream = true;
            return true;
        }
        return false;
    }

    /**
     * availableFrames is raised by onFrameAvailable and updatedFrames by the latch methods; their
     * difference is the number of frames still waiting to be latched.
     */
    private int availableFrames = 0;
    private int updatedFrames = 0;
    private int frameCount;

    /**
     * Calls updateTexImage until the two counters match; with 3 available and 1 updated it calls
     * twice, leaving the newest frame in the texture. A failed call still counts, so the loop
     * always ends.
     */
    public void updateTexturesToLatest() {
        synchronized (frameLock) {
            if (paused) {
                return;
            }
        }
        synchronized (this) {
            if (surfaceTexture != null && updatedFrames != availableFrames) {
                while (updatedFrames != availableFrames) {
                    try {
                        surfaceTexture.updateTexImage();
                    } catch (Exception e) {
                    }
                    updatedFrames++;
                }
            }
        }
    }

    public int getLoopCount() {
        return loopCount;
    }

    /**
     * Divides the stored duration by 1000; 5,000,000 gives 5000.
     */
    public long getDurationUs() {
        return mDurationUs / 1000;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public boolean isPaused() {
        synchronized (this) {
            return paused;
        }
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getTextureId() {
        return textureId;
    }

    public int getHeight() {
        return videoHeight;
    }

    public int getWidth() {
        return videoWidth;
    }

    /**
     * Defaults: throttled at 24 fps and speed 1, not running, no seek pending.
     */
    public MovieDecoder() {
        frameRateLimited = true;
        frameRate = DEFAULT_FRAME_RATE;
        speed = 1.0f;
        extractor = null;
        codec = null;
        loopCount = 0;
        running = false;
        seeking = false;
        presentationTimeUs = 0;
    }

    /**
     * A path containing "assets" loses its first 7 characters and is opened through the
     * AssetManager (e.g. "assets/clip.mp4" → "clip.mp4"); any other path is opened as a file.
     * Returns false for a null path, no video track or a codec setup failure; IOException from
     * opening the source propagates.
     */
    public boolean openSource(Context mContext, String path) throws IOException {

        if (path == null) {
            return false;
        }
        prepareSurface();
        boolean success = true;

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        extractor = new MediaExtractor();
        if (path.contains("assets")) {
            path = path.substring(7);
            AssetFileDescriptor fd = mContext.getAssets().openFd(path);
            extractor.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mediaMetadataRetriever.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        } else {
            File file = new File(path);
            extractor.setDataSource(file.toString());
            mediaMetadataRetriever.setDataSource(file.toString());
        }

        mVideoTrackIndex = findVideoTrack(extractor);

        if (mVideoTrackIndex >= 0) {
            extractor.selectTrack(mVideoTrackIndex);
            MediaFormat format = extractor.getTrackFormat(mVideoTrackIndex);
            videoWidth = format.getInteger(MediaFormat.KEY_WIDTH);
            videoHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
            mDurationUs = format.getLong(MediaFormat.KEY_DURATION);
            frameCount = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            new StringBuilder().append("mVideoFrameRate = ").append(frameRate);
            String mime = format.getString(MediaFormat.KEY_MIME);
            try {
                codec = MediaCodec.createDecoderByType(mime);
                // Decoder configured to render into the Surface from prepareSurface, with no
                // crypto and flags 0.
                codec.configure(format, surface, null, 0);
                codec.start();
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }
        } else {
            success = false;
        }

        return success;
    }

    /**
     * The loop flag, listener and frame rate are stored before opening because the decode loop
     * reads them; onOpened receives the duration in microseconds.
     */
    public boolean open(final Context mContext, String path, int frameRate, boolean looping, DecodeListener listener) throws IOException {
        this.loop = looping;
        this.listener = listener;
        this.frameRate = frameRate;
        final boolean success = openSource(mContext, path);
        if (listener != null) {
            listener.onOpened(success, mDurationUs);
        }
        return success;
    }

    /**
     * Has no effect before startDecodeThread; otherwise the loop notices the flag at its next
     * iteration.
     */
    public void pausePlayback() {
        new StringBuilder().append("pause video ++").append(sourcePath);
        synchronized (this) {
            if (decodeThread != null)
                decodeThread.pause();
        }
    }

    /**
     * Runs owner.decode on its own thread, owns the tick timer, and signals lock when it ends so
     * callers blocked in waitForSignal wake up.
     */
    public static class DecodeThread implements Runnable {
        private final Object lock = new Object();
        private MovieDecoder owner;
        private String sourcePath;
        public boolean failed = false;
        private Thread thread;
        private boolean started;

        private Timer timer = null;
        private TimerTask timerTask = null;
        /**
         * Incremented by the timer task and reset to 0 by stopTimer.
         */
        public long elapsedTicks = 0;

        /**
         * Set by the decode loop while paused and cleared when it repositions; the timer task
         * polls it.
         */
        private boolean waiting = false;


        public DecodeThread(MovieDecoder owner, String path) throws IOException {
            this.owner = owner;
            this.sourcePath = path;

        }

        private static final int INITIAL_STATE = 0;

        private boolean running = true;

        /**
         * Schedules a task every 1 ms with fixed delay. While waiting it sleeps in 50 ms steps,
         * and because a Timer runs its tasks on one thread, ticking stops for the whole pause.
         */
        private void startTimer() {
            if (timer == null) {
                timer = new Timer();
            }
            if (timerTask == null) {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        while (waiting) {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        elapsedTicks++;
                    }
                };
                if (timer != null) {
                    timer.schedule(timerTask, 0, 1);
                }
            }
        }

        /**
         * Clears both references so the next startTimer creates a fresh timer and task.
         */
        private void stopTimer() {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            elapsedTicks = 0;
        }

        public void start() {
            thread = new Thread(this, "Video Player Decode Stream");
            thread.start();
        }

        public void pause() {
            owner.requestPause();
        }
        public void resume() {
            owner.requestResume();
        }

        public void setStarted(boolean started) {
            this.started = started;
        }

        /**
         * Blocks until run's finally block calls notifyAll; an interrupt ends the wait early.
         */
        public void waitForSignal() {
            synchronized (lock) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }
        }

        @Override
        public void run() {
            try {
                owner.running = true;
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);
                owner.decode();
            } catch (Exception e) {
                // decoding errors end the thread; cleanup follows below
            } finally {
                synchronized (lock) {
                    failed = true;
                    owner.running = false;
                    lock.notifyAll();
                }

                owner.releaseSafe();
            }
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        synchronized (this) {
            availableFrames++;
        }
    }

    /**
     * Wraps any decoding exception in a RuntimeException, which DecodeThread.run catches.
     */
    public void decode() {
        try {
            decodeFrames(this.extractor, mVideoTrackIndex, this.codec, this.listener);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Must follow open, since the new thread immediately uses the codec and extractor.
     */
    public void startDecodeThread() {
        try {
            decodeThread = new DecodeThread(this, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        decodeThread.start();
    }

    /**
     * One input attempt with a 10 ms timeout; returns true when end of stream was queued or no
     * input buffer became free.
     */
    public boolean feedInput() {
        boolean done = false;
        final int TIMEOUT_USEC = 10000;
        codecInputBuffers = codec.getInputBuffers();
        int inputBufIndex = codec.dequeueInputBuffer(TIMEOUT_USEC);
        if (inputBufIndex >= 0) {
            if (startTimeNs == -1) {
                startTimeNs = System.nanoTime();
            }
            ByteBuffer inputBuf = codecInputBuffers[inputBufIndex];
            int chunkSize = extractor.readSampleData(inputBuf, 0);
            if (chunkSize < 0) {
                codec.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                done = true;

            } else {
                if (extractor.getSampleTrackIndex() != this.mVideoTrackIndex) {
                    new StringBuilder().append("WEIRD: got sample from track ").append(extractor.getSampleTrackIndex()).append(", expected ").append(this.mVideoTrackIndex);
                }
                long presentationTimeUs = extractor.getSampleTime();

                codec.queueInputBuffer(inputBufIndex, 0, chunkSize, presentationTimeUs, 0 /*flags*/);
                extractor.advance();
            }
        } else {
            // no input buffer available
            done = true;
        }
        return done;
    }

    /**
     * Pushes one more sample and drains one output unless end of stream has already been seen.
     */
    public void finishFeed() {
        if (!endOfStream) {
            feedInput();
            drainOutput();
        }
        if (endOfStream) {
            new StringBuilder().append("end to read sample ++ ").append(sourcePath);
        }
    }

    /**
     * Holds this monitor while releasing and swallows any exception from the codec, extractor or
     * surface release.
     */
    public void releaseSafe() {
        synchronized (this) {
            try {
                releaseCodec();
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * While the thread runs this waits like stop, without resuming a paused loop or resetting
     * loopCount; otherwise it releases resources directly on the caller's thread.
     */
    public void stopPlayback() {
        if (running) {
            synchronized (this) {
                if (decodeThread != null) {
                    stopRequested = true;
                    decodeThread.waitForSignal();
                }
            }

        } else {
            running = false;
            releaseSafe();
        }
    }

    /**
     * Stops the codec before releasing it, then releases the extractor and the surface objects,
     * and resets the loop counter.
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
        releaseSurface();
        bufferInfo = null;
        loopCount = 0;
    }

    /**
     * The Surface is released before its SurfaceTexture; glDeleteTextures acts on whatever GL
     * context is current on the calling thread.
     */
    public void releaseSurface() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture.setOnFrameAvailableListener(null);
            surfaceTexture = null;
        }
        if (textureId > 0) {
            int[] textures = new int[]{textureId};
            GLES20.glDeleteTextures(1, IntBuffer.wrap(textures));
            textureId = -1;
        }
    }

    /**
     * Only sets the flag; the decode loop waits at the start of its next iteration.
     */
    public void requestPause() {
        paused = true;
    }

    /**
     * Clears the flag before notifying under frameLock, so the woken loop does not pause again and
     * goes on to reposition and flush.
     */
    public void requestResume() {
        paused = false;
        synchronized (frameLock) {
            frameLock.notifyAll();
        }
    }

    /**
     * Has no effect before startDecodeThread; otherwise it goes through DecodeThread.resume to
     * requestResume.
     */
    public void resumeDecodeThread() {
        synchronized (this) {
            if (decodeThread != null)
                decodeThread.resume();
        }
    }
}
