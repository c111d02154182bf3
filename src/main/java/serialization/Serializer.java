package serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * How a Cache turns a value into bytes and back.
 */
public interface Serializer {

    Object read(InputStream in) throws IOException;

    void write(OutputStream out, Object value) throws IOException;
}
