/*
 * Feeds intensity, iResolution and iTime uniforms to a caller-supplied fragment shader, defaulting
 * to 1, {1, 1, 1} and 0. The one-argument constructor supplies a pass-through vertex shader.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.opengl.GLES20;

public class TimeIntensityFilter extends GlFilter {

    private float intensity;
    private float[] resolution;
    private float time;

    @Override
    public void setProgress(float progress) {
        super.setProgress(progress);
        // Progress is scaled by ten, so progress 0.5 gives time 5.
        time = (progress * 10);
    }


    public TimeIntensityFilter(String fragmentShader) {
        super("attribute highp vec4 position;\nattribute highp vec4 inputTextureCoordinate;\n \nvarying highp vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                fragmentShader);
        intensity = 1f;
        resolution = new float[]{1, 1, 1};
        time = 0f;
    }

    public TimeIntensityFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        intensity = 1f;
        resolution = new float[]{1, 1, 1};
        time = 0;
    }

    /**
     * The setters only update fields; onInit is the only code here that writes the three uniforms,
     * using the values held at that moment.
     */
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setResolution(float[] res) {
        this.resolution = res;
    }

    public void setTime(float time) {
        this.time = time;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Locations are looked up locally and not kept, since each is used once here.
        int intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
        setFloat(intensityLocation, intensity);
        int resolutionLocation = GLES20.glGetUniformLocation(getProgram(), "iResolution");
        setFloatArray(resolutionLocation, resolution);
        int timeLocation = GLES20.glGetUniformLocation(getProgram(), "iTime");
        setFloat(timeLocation, time);
    }
}
