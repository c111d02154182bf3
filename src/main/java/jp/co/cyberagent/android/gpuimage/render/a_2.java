/*
 * Abstract contract for a renderer that composites a sticker bitmap over a video texture. Judging
 * by how d_2 drives it, c(context), h(bitmap) and e(opacity) are called once after creation.
 * g(width, height) is called when the size changes. Each frame gets f(rotation), e(opacity) and
 * then a(texture, rotate), after which b() gives the output texture id. d() is called on teardown.
 */
package jp.co.cyberagent.android.gpuimage.render;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class a_2 {
    /**
     * Shared two-input vertex shader: passes position through unchanged and forwards the xy of
     * both texture-coordinate attributes as varyings.
     */
    public static final String a = "" +
            "attribute vec4 position;  \n" +
            "attribute vec4 inputTextureCoordinate;  \n" +
            "attribute vec4 inputTextureCoordinate2;  \n" +
            " \n" +
            "varying vec2 textureCoordinate;  \n" +
            "varying vec2 textureCoordinate2;  \n" +
            " \n" +
            "void main()  \n" +
            "{  \n" +
            "gl_Position = position;  \n" +
            "textureCoordinate = inputTextureCoordinate.xy;  \n" +
            " textureCoordinate2 = inputTextureCoordinate2.xy;  \n" +
            "}";
    private static final String TAG = "a";

    /**
     * Package-private, so only classes in this package, such as d_2, can set opacity and rotation.
     */
    abstract void e(float opacity);
    abstract void f( int rotation);



    public abstract void c(Context context);

    public abstract int b();


    /**
     * 设置要绘制的贴纸的Bitmap
     *
     * @param bitmap
     */
    public abstract void h(Bitmap bitmap);

    /**
     * 绘制图片
     */
    public abstract void a(int texture, int rotate);



    public abstract void g(int width, int height);

    public abstract void d();


}
