package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.grafika.filter.GlFilter;
import jp.co.cyberagent.android.gpuimage.util.FboHelper;

/**
 * A chain of filters run one after another: each pass but the last renders into its own
 * framebuffer, whose texture feeds the next pass; the last pass draws into outputFramebuffer
 * (0, the current surface, by default). Nested groups are flattened into one list of passes.
 */
public class d_2 extends GlFilter {
    protected List<GlFilter> filters;
    /** Framebuffer ids, one per pass but the last. */
    protected int[] J;
    /** The textures of those framebuffers. */
    protected int[] K;
    /** Full-quad vertices for the passes after the first. */
    protected final FloatBuffer L;
    /** Texture coordinates for the passes after the first. */
    protected final FloatBuffer M;
    /** The same, flipped vertically, for an even-numbered last pass. */
    protected final FloatBuffer N;
    /** The passes, nested groups flattened. */
    protected List<GlFilter> O;
    protected int outputFramebuffer = 0;
    private FboHelper[] framebuffers;

    public d_2() {
        this(null);
    }

    public d_2(List<? extends GlFilter> filters) {
        this.filters = filters == null ? new ArrayList<>() : new ArrayList<>(filters);
        updateMergedFilters();
        L = TextureCoordinates.toBuffer(TextureCoordinates.CUBE);
        M = TextureCoordinates.toBuffer(TextureCoordinates.TEXTURE_NO_ROTATION);
        N = TextureCoordinates.toBuffer(TextureCoordinates.getRotation(
                jp.co.cyberagent.android.gpuimage.export.Rotation.NORMAL, false, true));
    }

    public void addFilter(GlFilter filter) {
        if (filter == null) {
            return;
        }
        filters.add(filter);
        updateMergedFilters();
    }

    @Override
    public void onInit() {
        super.onInit();
        for (GlFilter filter : filters) {
            filter.init();
        }
    }

    @Override
    public void onDestroy() {
        destroyFramebuffers();
        for (GlFilter filter : filters) {
            filter.destroy();
        }
        super.onDestroy();
    }

    private void destroyFramebuffers() {
        if (framebuffers != null) {
            for (FboHelper framebuffer : framebuffers) {
                framebuffer.release();
            }
        }
        framebuffers = null;
        J = null;
        K = null;
    }

    @Override
    public void onInputSizeChanged(int width, int height) {
        for (GlFilter filter : filters) {
            filter.onInputSizeChanged(width, height);
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        if (J != null) {
            destroyFramebuffers();
        }
        for (GlFilter filter : filters) {
            filter.onOutputSizeChanged(width, height);
        }
        if (O != null && O.size() > 0) {
            int size = O.size() - 1;
            framebuffers = new FboHelper[size];
            J = new int[size];
            K = new int[size];
            for (int i = 0; i < size; i++) {
                framebuffers[i] = new FboHelper(width, height);
                framebuffers[i].create();
                J[i] = framebuffers[i].getFramebufferId();
                K[i] = framebuffers[i].getTextureId();
            }
        }
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        runPendingOnDrawTasks();
        if (!isInitialized() || J == null || K == null || O == null) {
            return;
        }
        int size = O.size();
        int previousTexture = textureId;
        for (int i = 0; i < size; i++) {
            GlFilter filter = O.get(i);
            boolean isNotLast = i < size - 1;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, isNotLast ? J[i] : outputFramebuffer);
            if (isNotLast) {
                GLES20.glClearColor(0, 0, 0, 0);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
            if (i == 0) {
                filter.onDraw(previousTexture, cubeBuffer, textureBuffer);
            } else if (!isNotLast) {
                filter.onDraw(previousTexture, L, size % 2 == 0 ? N : M);
            } else {
                filter.onDraw(previousTexture, L, M);
            }
            if (isNotLast) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                previousTexture = K[i];
            }
        }
    }

    /** The filters as given. */
    public List<GlFilter> getFilters() {
        return filters;
    }

    /** The passes in the order they run. */
    public List<GlFilter> getMergedFilters() {
        return O;
    }

    public void updateMergedFilters() {
        if (filters == null) {
            return;
        }
        if (O == null) {
            O = new ArrayList<>();
        } else {
            O.clear();
        }
        for (GlFilter filter : filters) {
            if (filter instanceof d_2) {
                d_2 group = (d_2) filter;
                group.updateMergedFilters();
                List<GlFilter> merged = group.getMergedFilters();
                if (merged != null && !merged.isEmpty()) {
                    O.addAll(merged);
                }
            } else {
                O.add(filter);
            }
        }
    }

    /** Where the last pass draws: 0 for the current surface, or a framebuffer to capture into. */
    public void setOutputFramebuffer(int framebuffer) {
        this.outputFramebuffer = framebuffer;
    }

    /** The level reaches every filter of the chain. */
    @Override
    public void setFilterLevel(float level) {
        super.setFilterLevel(level);
        for (GlFilter filter : filters) {
            filter.setFilterLevel(level);
        }
    }
}
