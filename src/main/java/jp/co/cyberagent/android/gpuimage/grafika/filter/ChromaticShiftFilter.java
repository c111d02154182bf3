/*
 * Produces a colour-fringe effect by reading the input image at two positions pushed apart by an
 * offset, either sideways or up and down, and building each output pixel from channels of those
 * samples and, in some modes, the unshifted sample. The constructors only store direction, colour
 * mode and offset. onInit looks up the three uniform locations once the program exists, then
 * pushes the stored values through the setters. The setters keep the fields too, so later calls
 * update both the field and the uniform.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.opengl.GLES20;

public class ChromaticShiftFilter extends GlFilter {

	/**
	 * The shader shifts x for 1 and y for 2; any other direction leaves both samples at the
	 * original coordinate.
	 */
	private static final int DIRECTION_HORIZONTAL = 1;
	private static final int DIRECTION_VERTICAL = 2;
	/**
	 * Colour modes 1 to 3 take one channel from the unshifted sample and the other two from the
	 * shifted ones, while 4 to 6 use only shifted samples. Any other value outputs the +offset
	 * sample with its own alpha.
	 */
	private static final int COLOR_MODE_1 = 1;
	private static final int COLOR_MODE_2 = 2;
	private static final int COLOR_MODE_3 = 3;
	private static final int COLOR_MODE_4 = 4;
	private static final int COLOR_MODE_5 = 5;
	private static final int COLOR_MODE_6 = 6;
	/**
	 * Offset is in texture coordinates, so 0.15 moves the samples by 15% of the image width or
	 * height.
	 */
	private static final float DEFAULT_OFFSET = 0.150f;

	/**
	 * Shifted coordinates are clamped to 0..1. At x = 0.9 with offset 0.15, the + sample reads x =
	 * 1.0 (the edge) and the - sample reads x = 0.75. Modes 1 to 6 force alpha to 1.0.
	 */
	private static final String FRAGMENT_SHADER =
			"varying highp vec2 textureCoordinate;" +
					"uniform sampler2D inputImageTexture;" +
					"uniform int direction;" +
					"uniform int colorMode;" +
					"uniform lowp float offset;" +
					"highp float shiftedX;" +
					"highp float shiftedY;" +
					"highp float shiftedX2;" +
					"highp float shiftedY2;" +
					"highp float fixShiftedValue(highp float shiftedValue) {" +
					"    if (shiftedValue > 1.0) {" +
					"        return 1.0;" +
					"    } else if (shiftedValue < 0.0) {" +
					"        return 0.0;" +
					"    }" +
					"    return shiftedValue;" +
					"}" +
					"void main() {" +
					"    shiftedX = textureCoordinate.x;" +
					"    shiftedY = textureCoordinate.y;" +
					"    shiftedX2 = textureCoordinate.x;" +
					"    shiftedY2 = textureCoordinate.y;" +
					"    if (direction == 1) {" +
					"        shiftedX = textureCoordinate.x + offset;" +
					"        shiftedX2 = textureCoordinate.x - offset;" +
					"        shiftedX = fixShiftedValue(shiftedX);" +
					"        shiftedX2 = fixShiftedValue(shiftedX2);" +
					"    } else if (direction == 2) {" +
					"        shiftedY = textureCoordinate.y + offset;" +
					"        shiftedY2 = textureCoordinate.y - offset;" +
					"        shiftedY = fixShiftedValue(shiftedY);" +
					"        shiftedY2 = fixShiftedValue(shiftedY2);" +
					"    }" +
					"    lowp vec4 textureColor = texture2D(inputImageTexture, vec2(shiftedX, shiftedY));" +
					"    lowp vec4 textureColor2 = texture2D(inputImageTexture, vec2(shiftedX2, shiftedY2));" +
					"    if ( 1 <= colorMode && colorMode <= 3) {" +
					"        lowp vec4 oriTextureColor = texture2D(inputImageTexture, textureCoordinate);" +
					"        if (colorMode == 1) {" +
					"            gl_FragColor = vec4(textureColor.r, oriTextureColor.g, textureColor2.b, 1.0);" +
					"        } else if (colorMode == 2) {" +
					"            gl_FragColor = vec4(textureColor.r, textureColor2.g, oriTextureColor.b, 1.0);" +
					"        } else if (colorMode == 3) {" +
					"            gl_FragColor = vec4(oriTextureColor.r, textureColor.g, textureColor2.b, 1.0);" +
					"        }" +
					"    } else {" +
					"        if (colorMode == 4) {" +
					"            gl_FragColor = vec4(textureColor2.r, textureColor.g, textureColor2.b, 1.0);" +
					"        } else if (colorMode == 5) {" +
					"            gl_FragColor = vec4(textureColor.r, textureColor.g, textureColor2.b, 1.0);" +
					"        } else if (colorMode == 6) {" +
					"            gl_FragColor = vec4(textureColor2.r, textureColor.g, textureColor.b, 1.0);" +
					"        } else {" +
					"            gl_FragColor = textureColor;" +
					"        }" +
					"    }" +
					"}";

	private int colorMode;
	private int direction;
	private float offset;
	/**
	 * Uniform locations, filled only when onInit runs against the program.
	 */
	private int directionLocation;
	private int colorModeLocation;
	private int offsetLocation;

	public ChromaticShiftFilter() {
		this(DIRECTION_HORIZONTAL, COLOR_MODE_1, DEFAULT_OFFSET);
	}

	public ChromaticShiftFilter(int direction, int colorMode) {
		this(direction, colorMode, DEFAULT_OFFSET);
	}

	/**
	 * The vertex shader passes the position through and hands the first two texture coordinate
	 * components to the fragment shader.
	 */
	public ChromaticShiftFilter(int direction, int colorMode, float offset) {
		super("attribute highp vec4 position;\nattribute highp vec4 inputTextureCoordinate;\n \nvarying highp vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
				FRAGMENT_SHADER);
		this.direction = direction;
		this.colorMode = colorMode;
		this.offset = offset;
	}

	public final void setDirection(int direction) {
		this.direction = direction;
		setInteger(directionLocation, direction);
	}

	public final void setColorMode(int colorMode) {
		this.colorMode = colorMode;
		setInteger(colorModeLocation, colorMode);
	}

	public final void setOffset(float offset) {
		this.offset = offset;
		setFloat(offsetLocation, offset);
	}

	@Override
	public void onInit() {
		// The locations are queried after super.onInit, since they are read from getProgram.
		super.onInit();
		directionLocation = GLES20.glGetUniformLocation(getProgram(), "direction");
		colorModeLocation = GLES20.glGetUniformLocation(getProgram(), "colorMode");
		offsetLocation = GLES20.glGetUniformLocation(getProgram(), "offset");
		// Sends the constructor's values, which until now were only held in fields.
		setDirection(direction);
		setColorMode(colorMode);
		setOffset(offset);
	}
}
