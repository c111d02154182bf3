/*
 * Receives raw audio bytes in a ByteBuffer along with their sample count.
 */
package app.audio;

import java.nio.ByteBuffer;

public interface AudioSink {
    void writeSamples(ByteBuffer data, int thisNumSamples);
}
