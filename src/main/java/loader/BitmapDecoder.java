package loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import serialization.Serializer;

/**
 * Reads a cached image file as a Bitmap (null when it cannot be decoded) and writes a Bitmap as
 * PNG.
 */
public class BitmapDecoder implements Serializer {

    @Override
    public Object read(InputStream in) throws IOException {
        return BitmapFactory.decodeStream(in);
    }

    @Override
    public void write(OutputStream out, Object value) throws IOException {
        ((Bitmap) value).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
}
