package jp.co.cyberagent.android.gpuimage.grafika.decoder;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import jp.co.cyberagent.android.gpuimage.grafika.GlMatrices;

/**
 * Holds state associated with a Surface used for MediaCodec decoder output.
 * <p>
 * The (width,height) constructor for this class will prepare GL, create a SurfaceTexture,
 * and then create a Surface for that SurfaceTexture.  The Surface can be passed to
 * MediaCodec.configure() to receive decoder output.  Pending frames are latched into the
 * texture with updateTexImage.
 * <p>
 * The no-arg constructor skips the GL preparation step and doesn't allocate a pbuffer.
 * Instead, it just creates the Surface and SurfaceTexture.
 */
@SuppressLint("NewApi") public class OutputSurface implements SurfaceTexture.OnFrameAvailableListener {
	private static final String TAG = OutputSurface.class.getSimpleName();
	private static final boolean VERBOSE = false;

	private static final int CHANNEL_COUNT = 4;

	private EGL10 egl;
	private EGLDisplay eglDisplay;
	private EGLContext eglContext;
	private Surface surface;
	private SurfaceTexture surfaceTexture;
	private EGLSurface eglSurface;

	private int textureId = -1;

	/**
	 * availableFrames counts onFrameAvailable calls and consumedFrames counts updateTexImage
	 * calls; both are guarded by frameLock.
	 */
	private Object frameLock = new Object();
	private int availableFrames = 0;
	private int consumedFrames = 0;
	private boolean configured;

	/**
	 * Creates an OutputSurface backed by a pbuffer with the specified dimensions.  The new
	 * EGL context and surface will be made current.  Creates a Surface that can be passed
	 * to MediaCodec.configure().
	 */
	public OutputSurface(int width, int height) {
		// Rejected before any EGL state is created.
		if (width <= 0 || height <= 0) {
			throw new IllegalArgumentException();
		}

		// Order matters: the context must be current before initSurfaceTexture creates the
		// external texture, since GL calls need a current context.
		initEgl(width, height);
		makeCurrent();
		initSurfaceTexture();
	}

	private void checkEglError(String msg) {
		boolean failed = false;
		int error;
		// Drains every queued error so the queue is empty afterwards; any error fails, and msg is
		// not included in the exception.
		while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
			failed = true;
		}
		if (failed) {
			throw new RuntimeException("EGL error encountered (see log)");
		}
	}

	private void initEgl(int width, int height) {
		egl = (EGL10) EGLContext.getEGL();
		eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

		if (!egl.eglInitialize(eglDisplay, null)) {
			throw new RuntimeException("unable to initialize EGL10");
		}

		// Configure EGL for pbuffer and RGB888
		int[] attribList = {
				EGL10.EGL_RED_SIZE, 8,
				EGL10.EGL_GREEN_SIZE, 8,
				EGL10.EGL_BLUE_SIZE, 8,
				EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
				EGL10.EGL_RENDERABLE_TYPE, 4, // EGL_OPENGL_ES2_BIT
				EGL10.EGL_NONE
		};
		// Only one config is requested; configs[0] is the first match.
		EGLConfig[] configs = new EGLConfig[1];
		int[] numConfigs = new int[1];
		if (!egl.eglChooseConfig(eglDisplay, attribList, configs, configs.length, numConfigs)) {
			throw new RuntimeException("unable to find RGB888+pbuffer EGL config");
		}

		// Configure context for OpenGL ES 2.0.
		int[] attrib_list = {
				0x3098, 2, // EGL_CONTEXT_CLIENT_VERSION
				EGL10.EGL_NONE
		};
		eglContext = egl.eglCreateContext(eglDisplay, configs[0], EGL10.EGL_NO_CONTEXT, attrib_list);
		checkEglError("eglCreateContext");
		if (eglContext == null) {
			throw new RuntimeException("null context");
		}

		// Create a pbuffer surface.
		int[] surfaceAttribs = {
				EGL10.EGL_WIDTH, width,
				EGL10.EGL_HEIGHT, height,
				EGL10.EGL_NONE
		};
		eglSurface = egl.eglCreatePbufferSurface(eglDisplay, configs[0], surfaceAttribs);
		checkEglError("eglCreatePbufferSurface");
		if (eglSurface == null) {
			throw new RuntimeException("surface was null");
		}
	}

	/**
	 * Creates a texture, a SurfaceTexture on it, and a Surface associated
	 * with the SurfaceTexture.
	 */
	public void initSurfaceTexture() {
        // textureId starts at -1, so a texture is created only once; repeat calls reuse both the
        // texture and the SurfaceTexture.
        if(textureId<=0){
			textureId = GlMatrices.createExternalTexture();
        }
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(textureId);
            surfaceTexture.setOnFrameAvailableListener(this);
            surface = new Surface(surfaceTexture);
        }
	}

	/**
	 * No EGL setup here, so the caller's thread must already have a current GL context;
	 * makeCurrent throws on this instance because egl stays null.
	 */
	public OutputSurface() {
		initSurfaceTexture();
	}

	/**
	 * Discard all resources held by this class, notably the EGL context.  Also releases the
	 * Surface and the SurfaceTexture.
	 */
	public void release() {
		if (egl != null) {
			// Detach before destroying so the context is not left current on this thread.
			if (egl.eglGetCurrentContext().equals(eglContext)) {
				egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			}
			egl.eglDestroySurface(eglDisplay, eglSurface);
			egl.eglDestroyContext(eglDisplay, eglContext);
		}
		surface.release();

		surfaceTexture.release();

		surfaceTexture = null;
		egl = null;
		surface = null;
		eglDisplay = null;
		eglContext = null;
		eglSurface = null;
	}

	/**
	 * Calls updateTexImage once per frame signalled since the last call; each call replaces the
	 * texture content, so the newest frame ends up latched. Must run on the thread whose GL
	 * context owns the texture.
	 */
	public void updatePendingFrames() {
		synchronized (frameLock) {
			if (surfaceTexture != null) {
				if (VERBOSE && consumedFrames != availableFrames)
					log("consumedFrames=" + consumedFrames + " availableFrames=" + availableFrames);

				while (consumedFrames != availableFrames) {
					surfaceTexture.updateTexImage();
					consumedFrames++;
				}
			}
		}
	}

	@Override
	public void onFrameAvailable(SurfaceTexture surfaceTexture) {
		if (VERBOSE) log("new frame available");
		synchronized (frameLock) {
			availableFrames++;
			// Nothing in this class waits on frameLock.
			frameLock.notifyAll();
		}
	}

	public void log(String s) {
	}

	public Surface getSurface() {
		return surface;
	}

	public int getTextureId() {
		return textureId;
	}

	public void makeCurrent() {
		if (egl == null) {
			throw new RuntimeException("not configured for makeCurrent");
		}
		checkEglError("before makeCurrent");
		if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
			throw new RuntimeException("eglMakeCurrent failed");
		}
	}
}
