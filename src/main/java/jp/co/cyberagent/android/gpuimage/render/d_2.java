/*
 * Filter that takes a video frame texture, optionally runs it through an effect filter, then hands
 * it to a blend renderer that composites the configured bitmap at the configured opacity. t()
 * builds both sub-renderers from the AdType config, and w() passes size changes to them. a() draws
 * each frame, l() reports the resulting texture, and r() destroys the sub-renderers. t() must run
 * before the first w(), otherwise the size is recorded while the sub-renderers are null and is not
 * re-sent later.
 */
package jp.co.cyberagent.android.gpuimage.render;

import android.content.Context;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.grafika.filter.r_2;
import model.AdType;

public class d_2 extends r_2 {
    private static final String TAG = "d";

    private Context context;
    private int width;
    private int height;
    private AdType config;
    private a_2 blendRenderer;
    private jp.co.cyberagent.android.gpuimage.grafika.filter.c_2 inputFilter;
    private int rotation  =0;

    /**
     * With no config, t() creates no sub-renderers, so drawing does nothing and l() returns -1.
     */
    public d_2() {
        super("attribute highp vec4 position;\nattribute highp vec4 inputTextureCoordinate;\n \nvarying highp vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
    }


    /**
     * Stored only; it is pushed to the blend renderer at the start of each blend step in a().
     */
    public void R( int rotation){
        this.rotation = rotation;
    }

    public d_2(Context context, AdType config) {
        super("attribute highp vec4 position;\nattribute highp vec4 inputTextureCoordinate;\n \nvarying highp vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
        this.context = context;
        this.config = config;
    }

    @Override
    public void a(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        z();
        // If the inherited flag l is false, the frame is skipped entirely.
        if (l == false) {
            return;
        }

        // The raw input texture is blended with rotate 180. If the effect filter produced a
        // texture (id > 0), that one is used with rotate 0 instead, e.g. input 5 with effect
        // output 12 gives a(12, 0).
        int taTexture = textureId;
        int taRotate = 180;
        if(inputFilter != null){
            inputFilter.a(taTexture, cubeBuffer, textureBuffer);
            if(inputFilter.l() > 0) {
                taTexture = inputFilter.l();
                taRotate = 0;
            }
        }

        if (blendRenderer != null) {

            // Rotation and opacity are re-sent every frame, so changes made through R() or
            // config.opacity take effect on the next frame.
            blendRenderer.f(rotation);

            if(config != null) {
                blendRenderer.e(config.opacity);
            }

            blendRenderer.a(taTexture,taRotate);

           int outTexture = 0;
           if(blendRenderer.b() > 0){
               outTexture = blendRenderer.b();
           }
        }
    }

    @Override
    public int l() {
        // Prefers the blend output, then the effect output, then -1; unlike a(), it does not
        // filter out ids of 0 or below.
        if (blendRenderer != null) {
            return blendRenderer.b();
        }else if(inputFilter != null){
            return inputFilter.l();
        }
        return -1;
    }

    @Override
    public void r() {
        super.r();
        // Each sub-renderer is nulled after d(), so a repeated r() does not release it twice.
        if(blendRenderer != null){
            blendRenderer.d();
            blendRenderer = null;
        }

        if(inputFilter != null){
            inputFilter.d();
            inputFilter = null;
        }
    }

    @Override
    public void t() {
        super.t();

        if(config != null){
            // The factory may return null for an unsupported blend type, and the null check below
            // covers that case.
            blendRenderer = c_2.a(config.blendType);
            if(blendRenderer != null){
                blendRenderer.c(context);
                blendRenderer.h(config.bitmap);
                blendRenderer.e(config.opacity);
            }

            // The effect filter is created only when the config carries an effect, and o() is
            // called on it before the effect and option setters.
            if(config.effect != null){
                // 带动效
                inputFilter = new jp.co.cyberagent.android.gpuimage.grafika.filter.c_2();
                inputFilter.o();
                inputFilter.g0(config.effect, false);
                inputFilter.J(false);
                inputFilter.C(config.effectOption);
            }
        }
    }

    @Override
    public void u() {
        super.u();

    }

    @Override
    public void v(int pixelWidth, int pixelHeight) {
        super.v(pixelWidth, pixelHeight);

    }

    @Override
    public void w(int width, int height) {
        super.w(width, height);

        // super.w always runs, but the sub-renderers are resized only on a real change. Since the
        // fields start at 0, a first call of w(0, 0) returns here, and a second w(1280, 720) after
        // a first one does as well.
        if(width == this.width && height == this.height){
           return;
        }

        this.width = width;
        this.height = height;

        if(inputFilter != null){
            inputFilter.v(width, height);
        }

        if(blendRenderer != null){
            blendRenderer.g(width, height);
        }

    }


}
