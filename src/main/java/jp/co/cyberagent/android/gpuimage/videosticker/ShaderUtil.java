/*
 * Wraps the OpenGL ES 2.0 calls that compile a shader and link a program, and turns any failure
 * into a RuntimeException instead of returning a zero handle.
 */
package jp.co.cyberagent.android.gpuimage.videosticker;

import android.opengl.GLES20;

public class ShaderUtil
{
  private static final String TAG = "ShaderUtil";

  /**
   * Both a zero handle from glCreateShader and a failed compile, where the shader is deleted
   * first, end in a RuntimeException whose message includes the source. A returned handle is
   * therefore a successfully compiled shader.
   */
  public static int compileShader(int shaderType, String source)
  {
    int shader = GLES20.glCreateShader(shaderType);
    if (shader != 0) {
      GLES20.glShaderSource(shader, source);
      GLES20.glCompileShader(shader);
      int[] compiled = new int[1];
      GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
      if (compiled[0] == 0) {
        new StringBuilder().append("Error compiling shader: ").append(GLES20.glGetShaderInfoLog(shader));
        GLES20.glDeleteShader(shader);
        shader = 0;
      }
    }
    if (shader == 0) {
      throw new RuntimeException("Error creating shader." + source);
    }
    return shader;
  }

  public static int linkProgram(int vertexShader, int fragmentShader, String[] attributes)
  {
    int program = GLES20.glCreateProgram();
    if (program != 0) {
      GLES20.glAttachShader(program, vertexShader);
      GLES20.glAttachShader(program, fragmentShader);
      // Each name is bound to its array index, so attributes[0] gets location 0. Bindings take
      // effect only at link time, which is why this comes before glLinkProgram. A null array
      // leaves the linker to choose locations.
      if (attributes != null) {
        int size = attributes.length;
        for (int i = 0; i < size; i++) {
          GLES20.glBindAttribLocation(program, i, attributes[i]);
        }
      }
      GLES20.glLinkProgram(program);
      int[] linkStatus = new int[1];
      GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
      // A failed link deletes the program and leads to the exception below.
      if (linkStatus[0] == 0) {
        new StringBuilder().append("Error compiling program: ").append(GLES20.glGetProgramInfoLog(program));
        GLES20.glDeleteProgram(program);
        program = 0;
      }
    }
    if (program == 0) {
      throw new RuntimeException("Error creating program.");
    }
    return program;
  }
}
