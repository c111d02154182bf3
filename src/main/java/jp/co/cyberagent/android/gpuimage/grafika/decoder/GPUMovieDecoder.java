/*
 * Decodes the first video track of a file or asset with MediaCodec into a Surface built on a
 * SurfaceTexture over an external GL texture, and counts arriving frames for updateTexImages to
 * latch. openSource prepares the extractor, the metadata and the codec. startDecoderTask then runs
 * decodeFrames on a DecoderPlayTask thread, which feeds samples and releases output buffers to the
 * surface while a SpeedController, passed as the FrameCallback, sees each frame's time. Pause,
 * seek and stop work through the volatile paused and stopRequested flags and a wait/notify
 * handshake on pauseLock, in which the parked decode thread sets seekPending.
 */
package jp.co.cyberagent.android.gpuimage.grafika.decoder;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.opengl.GLES20;
import android.os.Build;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import jp.co.cyberagent.android.gpuimage.grafika.GlMatrices;

/**
 * Uses MediaCodec to decode a movie file, rendering frames to a SurfaceTexture with GL.
 */
@SuppressLint("NewApi") public class GPUMovieDecoder implements SurfaceTexture.OnFrameAvailableListener, DecoderPlayTask.DecoderCallback {
    private static final String TAG = "GPUMovieDecoder";
    /**
     * Each dequeue call blocks for at most 10 ms, so one loop iteration waits at most 20 ms inside
     * the codec.
     */
    private static final long TIMEOUT_US = 10000;
    private final boolean initialized = false;
    public DecoderPlayTask decoderTask;
    /**
     * Checked at the top of each decodeFrames iteration; requestStop sets it and then waits for
     * the decode thread to finish.
     */
    public volatile boolean stopRequested;
    /**
     * Set by pauseFeeding and cleared by resumeFeeding; while it is true, the decode thread parks
     * on pauseLock at its next iteration.
     */
    public volatile boolean paused = false;
    private MediaCodec codec;
    private MediaExtractor extractor;
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private ByteBuffer[] inputBuffers;
    /**
     * Set only by drainOutput; once it is true, feedAndDrain does nothing.
     */
    private boolean endOfStream;
    private volatile int videoTrack;
    private int videoWidth;
    private int videoHeight;
    private long durationUs;
    private int outputWidth;
    private int outputHeight;
    private final Object pauseLock = new Object();
    private final Object decodeLock = new Object();
    private final Object surfaceLock = new Object();
    /**
     * True while the decode thread is parked on pauseLock. seekTo waits for it, resumePlayback
     * acts only when it is set, and the loop clears it when it resumes and repositions the
     * extractor.
     */
    private boolean seekPending = false;
    private long seekPositionMs;
    /**
     * Makes onFrameAvailable call onFirstFrame once per openSource.
     */
    private boolean firstFrame = true;
    private float scale = 0.0f;
    private SpeedController renderer;
    private SurfaceTexture surfaceTexture = null;
    private Surface surface = null;
    private int textureId = -1;
    private boolean loop;
    /**
     * availableFrames counts frames delivered to the SurfaceTexture and consumedFrames counts
     * those latched. Both are guarded by this object's monitor, and their difference is the
     * backlog that updateTexImages drains.
     */
    private int availableFrames = 0;
    private int consumedFrames = 0;
    private int frameRate = 24;
    private boolean decoding = false;
    /**
     * Set by seekTo and cleared after the decode loop repositions; it chooses between seeking to
     * seekPositionMs and returning to the last output time.
     */
    private boolean seeking = false;
    private int rotation = 0;
    private PlaybackListener listener = null;
    /**
     * Timestamp of the last buffer released by drainOutput; seekTo reports it in milliseconds.
     */
    private long presentationTimeUs;
    private boolean holdAtEnd;
    /**
     * Because the counter is checked after incrementing, seekTo calls seekAndDecodeFrame at most
     * six times: the sixth call raises seekAttempts to 6, which fails 6 <= 5.
     */
    private final int MAX_SEEK_ATTEMPTS = 5;
    private int seekAttempts = 0;
    /**
     * Holds -1 until the first input buffer is queued, then System.nanoTime(), then 0 once any
     * output buffer is dequeued.
     */
    private volatile long startTimeNanos = -1;

    public void setSize(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    /**
     * Has no effect before startDecoderTask has created the renderer.
     */
    public void setScale(float scale) {
        if (renderer != null) {
            renderer.setSpeed(scale);
        }
    }

    public GPUMovieDecoder() {
    }

    /**
     * Reuses an existing texture and SurfaceTexture, so repeated calls create each only once.
     * Registering this object as listener routes every new frame to onFrameAvailable.
     */
    public void initSurfaceTexture() {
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
     * Returns the index of the first track whose MIME type starts with video/, or -1 when none
     * does.
     */
    private int findVideoTrack(MediaExtractor extractor) {
        // Select the first video track we find, ignore the rest.
        int numTracks = extractor.getTrackCount();
        for (int i = 0; i < numTracks; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * loop and holdAtEnd are stored first because drainOutput and decodeFrames read them for the
     * whole session.
     */
    public boolean open(Context context, String path, boolean loop, boolean holdAtEnd) throws IOException {
        this.loop = loop;
        this.holdAtEnd = holdAtEnd;
        return openSource(context, path);
    }

    /**
     * Returns false for a null path, a source without a video track, or a codec that cannot be
     * created or started; data source errors propagate as IOException.
     */
    public boolean openSource(Context context, String path) throws IOException {
        if (path == null) return false;
        initSurfaceTexture();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        extractor = new MediaExtractor();
        // An asset path has its first seven characters dropped, so assets/clip.mp4 opens the asset
        // clip.mp4. The extractor and the retriever read the same descriptor range.
        if (path.contains("assets")) {
            path = path.substring(7);
            AssetFileDescriptor afd = context.getAssets().openFd(path);
            extractor.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            retriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        } else {
            File file = new File(path);
            extractor.setDataSource(file.toString());
            retriever.setDataSource(file.toString());
        }
        // Integer.parseInt throws NumberFormatException when the rotation key is absent and
        // extractMetadata returns null.
        rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));

        videoTrack = findVideoTrack(extractor);

        if (videoTrack < 0) return false;

        // readSampleData returns samples only from the selected track, so other tracks never reach
        // the codec.
        extractor.selectTrack(videoTrack);
        MediaFormat format = extractor.getTrackFormat(videoTrack);
        videoWidth = format.getInteger(MediaFormat.KEY_WIDTH);
        videoHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
        firstFrame = true;
        durationUs = format.getLong(MediaFormat.KEY_DURATION);

        // When the format has no frame rate, frameRate keeps its previous value, initially 24.
        if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
        }
        String mime = format.getString(MediaFormat.KEY_MIME);

        try {
            codec = MediaCodec.createDecoderByType(mime);
            // Passing surface makes the codec render decoded frames into the SurfaceTexture
            // instead of returning pixel data.
            codec.configure(format, surface, null, 0);
            codec.start();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public int getRotation() {
        return rotation;
    }

    /**
     * Integer division truncates, so 10,500,999 us gives 10500 ms.
     */
    public long getDurationMs() {
        return durationUs / 1000;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getTextureId() {
        return textureId;
    }

    /**
     * Returns at once when no decode is running. If paused, the loop is first woken so it can
     * reach its stopRequested check; then this thread blocks in awaitSignal until
     * DecoderPlayTask.run finishes. Holding this monitor while waiting works because run notifies
     * before it calls release, which needs this monitor.
     */
    public void requestStop() {
        if (decoding) {
            if (this.paused) {
                resumePlayback();
            }
            if (decoding) {
                synchronized (this) {
                    if (decoderTask != null) {
                        stopRequested = true;
                        decoderTask.awaitSignal();
                    }
                }
            }
        }
    }

    /**
     * Acts only while the decode thread is parked; resumeFeeding then clears paused and wakes it.
     */
    public void resumePlayback() {
        if (this.seekPending) {
            synchronized (this) {
                if (this.decoderTask != null) {
                    this.decoderTask.resume();
                }
            }
        }
    }

    /**
     * Only requests a pause: the decode loop parks at its next iteration, while onPaused is
     * reported right away.
     */
    public void pausePlayback() {
        if (!this.seekPending) {
            synchronized (this) {
                if (this.decoderTask != null) {
                    this.decoderTask.pause();
                }
            }
            if (listener != null) {
                listener.onPaused();
            }
        }
    }

    /**
     * Stops and frees the codec before the extractor it reads from and the surfaces it renders
     * into.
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
        releaseSurfaces();
        bufferInfo = null;
    }

    /**
     * glDeleteTextures affects the GL context current on the calling thread. The id is reset to -1
     * so that initSurfaceTexture would create a new texture.
     */
    public void releaseSurfaces() {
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
            int[] _id = new int[1];
            _id[0] = textureId;
            GLES20.glDeleteTextures(1, IntBuffer.wrap(_id));
            textureId = -1;
        }
    }

    /**
     * Needs a successful openSource first, because the new thread decodes with the extractor and
     * codec that openSource set up. The same DecoderPlayTask is handed to the SpeedController.
     */
    public void startDecoderTask() {
        try {
            decoderTask = new DecoderPlayTask(this, null);
            renderer = new SpeedController(decoderTask);
        } catch (IOException e) {
            e.printStackTrace();
        }
        decoderTask.start();
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * Queues at most one sample. Returns true when end of input was queued or when no input buffer
     * became free within TIMEOUT_US. It reads into inputBuffers, which decodeFrames fills when it
     * starts.
     */
    public boolean feedInputBuffer() {
        boolean videoEnd = false;
        // Read the sample data into the ByteBuffer.  This neither respects nor
        // updates inputBuf's position, limit, etc.
        int inputBufIndex = codec.dequeueInputBuffer(TIMEOUT_US);
        if (inputBufIndex >= 0) {
            if (startTimeNanos == -1) {
                startTimeNanos = System.nanoTime();
            }
            ByteBuffer inputBuf = inputBuffers[inputBufIndex];
            int chunkSize = extractor.readSampleData(inputBuf, 0);
            if (chunkSize < 0) {
                // A zero-length buffer flagged END_OF_STREAM tells the codec that no more input
                // follows.
                codec.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                videoEnd = true;
            } else {
                long presentationTimeUs = extractor.getSampleTime();
                codec.queueInputBuffer(inputBufIndex, 0, chunkSize, presentationTimeUs, 0 /*flags*/);
                // Moves to the next sample so the next call does not resend this one.
                extractor.advance();
            }
        } else {
            videoEnd = true;
        }
        return videoEnd;
    }

    /**
     * Handles one dequeue. Returns true when an output buffer was released, or when end of stream
     * arrived with a format change; returns false for a timeout, a buffers-changed event or a
     * plain format change.
     */
    public boolean drainOutput() {
        boolean loopFlag = false;
        int outputBufIndex = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
        if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            codec.getOutputFormat();
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                endOfStream = true;
                return true;
            }
        } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {

        } else if (outputBufIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
            return false;
        } else {
            if (startTimeNanos != 0) {
                startTimeNanos = 0;
            }

            // Empty buffers, such as a bare end-of-stream marker, are released without rendering.
            boolean doRender = (bufferInfo.size != 0);

            // With loop set, playback restarts from the beginning below. holdAtEnd keeps
            // endOfStream false so feedAndDrain still runs; otherwise feedAndDrain stops.
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                if (loop) {
                    endOfStream = false;
                    loopFlag = true;
                } else if (this.holdAtEnd) {
                    endOfStream = false;
                } else {
                    endOfStream = true;
                }
            }
            presentationTimeUs = bufferInfo.presentationTimeUs;
            // Rendering to the surface triggers onFrameAvailable, which adds to availableFrames.
            codec.releaseOutputBuffer(outputBufIndex, doRender);

            if (loopFlag) {
                // Rewinds to the first sync sample and flushes, so data still queued from the end
                // is discarded.
                extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                codec.flush();
            }
            return true;
        }
        return false;
    }

    // Latches every frame that has arrived since the last call.
    public void updateTexImages() {
        // Runs one updateTexImage per unlatched frame; for example, availableFrames 5 and
        // consumedFrames 3 give two calls. The count advances even if a call throws, so the loop
        // always ends. updateTexImage must run on the thread whose GL context owns the texture.
        synchronized (this) {
            if (surfaceTexture != null) {
                while (consumedFrames != availableFrames) {
                    try {
                        surfaceTexture.updateTexImage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    consumedFrames++;
                }
            }
        }
    }

    /**
     * One feed step and one drain step under this monitor, so they cannot interleave with
     * updateTexImages or onFrameAvailable.
     */
    public void feedAndDrain() {
        synchronized (this) {
            if (!endOfStream) {
                feedInputBuffer();
                drainOutput();
            }
        }
    }

    /**
     * Converts milliseconds to the extractor's microseconds (2500 ms becomes 2,500,000 us), and
     * SEEK_TO_CLOSEST_SYNC lands on the nearest sync sample. flush drops data queued for the old
     * position. The drainOutput result is returned, which is true once a frame was released.
     */
    private boolean seekAndDecodeFrame() {
        extractor.seekTo(seekPositionMs * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        codec.flush();
        feedInputBuffer();
        boolean loop = drainOutput();
        updateTexImages();
        return loop;
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Pauses playback, waits on pauseLock until the decode thread parks and notifies, then tries
     * up to six single-frame decodes 10 ms apart until one yields a frame. Once resumed, the
     * decode loop sees seeking and seeks to seekPositionMs again before continuing.
     */
    public void seekTo(long atPosition, boolean keepPaused, boolean doCallback) throws InterruptedException {
        seeking = true;
        seekPositionMs = atPosition;
        boolean stop = false;
        seekAttempts = 0;

        if (!paused) {
            pausePlayback();
        }
        synchronized (pauseLock) {
            // When the loop is already parked, seekPending is true and no wait is needed;
            // otherwise this waits for the notify sent when the loop parks.
            if (!seekPending) {
                pauseLock.wait();
            }
            if (extractor != null) {
                while (!stop) {
                    Thread.sleep(10);
                    stop = seekAndDecodeFrame();
                    seekAttempts++;
                    if (!(seekAttempts <= MAX_SEEK_ATTEMPTS)) {
                        break;
                    }
                }
            }

            // onSeek receives the time of the frame actually reached, in milliseconds, which can
            // differ from atPosition because of the sync-sample seek.
            if (listener != null && doCallback) {
                listener.onSeek(presentationTimeUs / 1000);
            }
            // keepPaused leaves the decode thread parked and reports onPaused instead.
            if (!keepPaused) {
                resumePlayback();
            } else {
                if (listener != null) {
                    listener.onPaused();
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void decodeFrames(MediaExtractor extractor, int videoTrack, MediaCodec decoder, FrameCallback callback) {
        boolean sawOutputEOS = false;
        boolean sawInputEOS = false;
        boolean loopFlag = false;
        ByteBuffer[] eventBuffers = decoder.getInputBuffers();
        // Shared with feedInputBuffer, which indexes the same array when called from
        // seekAndDecodeFrame.
        inputBuffers = eventBuffers;
        decoderTask.startTimer();
        while (!sawOutputEOS) {
            if (stopRequested) {
                // Returns without clearing decoding; DecoderPlayTask.run does that in its finally
                // block.
                decoderTask.stopTimer();
                return;
            }
            if (paused) {
                synchronized (pauseLock) {
                    try {
                        // Parking: seekPending and setSeeking(true) freeze the tick, notify wakes
                        // a waiting seekTo, and wait holds until resumeFeeding calls notifyAll.
                        seekPending = true;
                        decoderTask.setSeeking(true);
                        pauseLock.notify();
                        pauseLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (seekPending) {
                seekPending = false;
                decoderTask.setSeeking(false);
                // After a seek, goes to the requested position; after a plain pause, returns to
                // the last output time, snapped to a sync sample.
                if (seeking) {
                    extractor.seekTo(seekPositionMs * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                } else {
                    extractor.seekTo(bufferInfo.presentationTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                }
                seeking = false;
                // flush discards buffers from the old position, and onFlush lets the callback
                // reset its timing.
                decoder.flush();
                if (callback != null) {
                    callback.onFlush();
                }
            }
            if (!sawInputEOS) {
                int inputBufIndex = decoder.dequeueInputBuffer(TIMEOUT_US);
                if (inputBufIndex >= 0) {
                    if (startTimeNanos == -1) {
                        startTimeNanos = System.nanoTime();
                    }
                    int sampleSize = extractor.readSampleData(eventBuffers[inputBufIndex], 0);
                    if (sampleSize < 0) {
                        decoder.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        sawInputEOS = true;
                    } else {
                        long presentationTimeUs = extractor.getSampleTime();
                        decoder.queueInputBuffer(inputBufIndex, 0, sampleSize, presentationTimeUs, 0 /*flags*/);
                        extractor.advance();
                    }
                }
            }
            if (!sawOutputEOS) {
                int outputBufIndex = decoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
                if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Subsequent data will conform to new format.
                    decoder.getOutputFormat();
                } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                } else if (outputBufIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // no output available yet
                } else if (outputBufIndex < 0) {
                    // Any other negative status is not one of the MediaCodec info codes handled
                    // above.
                    throw new RuntimeException(
                            "unexpected result from decoder.dequeueOutputBuffer: " + outputBufIndex);
                } else { // decoderStatus >= 0
                    if (startTimeNanos != 0) {
                        startTimeNanos = 0;
                    }

                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        // With loop set, sawOutputEOS is cleared again below, so the while loop
                        // keeps running.
                        if (loop) {
                            loopFlag = true;
                        }
                        sawOutputEOS = true;
                    }

                    boolean doRender = (bufferInfo.size != 0);
                    // onFrameTime sees the timestamp before the buffer is released to the surface,
                    // and onFrameRendered runs after.
                    if (doRender && callback != null) {
                        callback.onFrameTime(bufferInfo.presentationTimeUs);
                    }
                    decoder.releaseOutputBuffer(outputBufIndex, doRender);
                    if (doRender && callback != null )
                         {
                            callback.onFrameRendered();
                    }

                    if (listener != null) {
                        // Reported in microseconds for every output buffer, including empty ones.
                        listener.onPlaybackTime(bufferInfo.presentationTimeUs);
                    }

                    if (loopFlag) {
                        // Restart: rewinds, flushes, notifies both listeners and resets both end
                        // flags so that input feeding resumes.
                        extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                        decoder.flush();
                        if (callback != null) {
                            callback.onFlush();
                        }
                        if (listener != null) {
                            listener.onLoop();
                        }
                        sawOutputEOS = false;
                        sawInputEOS = false;
                        loopFlag = false;
                    }
                }
            }
        }
        // Reached only after a non-looping end of stream, since a stop returns earlier.
        if (sawOutputEOS) {
            decoding = false;
            decoderTask.stopTimer();
        }

    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Guarded by the same monitor as updateTexImages, so the frame count and the first-frame
        // flag change atomically.
        synchronized (this) {
            availableFrames++;
            if (firstFrame) {
                if (listener != null) {
                    listener.onFirstFrame();
                }
                firstFrame = false;
            }
        }
    }

    @Override
    public void resumeFeeding() {
        // paused is cleared before notifyAll so the woken loop does not park again.
        paused = false;
        synchronized (pauseLock) {
            pauseLock.notifyAll();
        }
    }

    @Override
    public void pauseFeeding() {
        // Only sets the flag; the decode loop acts on it at its next iteration.
        paused = true;
    }

    @Override
    public void runDecodeTask() {
        try {
            // Passes the SpeedController as the FrameCallback. The rethrow still lets
            // DecoderPlayTask.run log the failure and run its finally block.
            decodeFrames(extractor, videoTrack, codec, renderer);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setDecoding(boolean decoding) {
        this.decoding = decoding;
    }

    @Override
    public void release() {
        // Exceptions from releasing are ignored, so the finally block in DecoderPlayTask.run
        // always completes.
        synchronized (this) {
            try {
                releaseCodec();
            } catch (Exception e) {

            }
        }
    }

    public void stopRenderer() {
        if (renderer != null) {
            // Has no effect before startDecoderTask has created the renderer.
            renderer.setMaxSpeed();
        }
    }

    /**
     * Decoder events: onPlaybackTime receives microseconds, while seekTo passes milliseconds to
     * onSeek.
     */
    public interface PlaybackListener {

        void onFirstFrame();

        void onPlaybackTime(long timeUs);

        void onLoop();

        void onPaused();

        void onSeek(long timeUs);
    }

    /**
     * Per-frame hooks called from decodeFrames on the decode thread; onFlush follows every flush
     * there.
     */
    public interface FrameCallback {

        void onFrameTime(long timeUs);

        void onFrameRendered();

        void onFlush();
    }
}
