package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WavFileWriterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writtenPcmIsReadBackAsAWaveOfTheRightFormatAndLength() throws Exception {
        File file = new File(folder.getRoot(), "rec/voice.wav");
        WavFileWriter writer = new WavFileWriter();
        assertTrue(writer.open(file.getPath(), 16000, 16, 2));
        writer.writeBytes(new byte[400], 0, 400);
        writer.writeBuffer(ByteBuffer.wrap(new byte[200]), 200);
        assertTrue(writer.close());

        AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
        assertEquals(AudioFileFormat.Type.WAVE, format.getType());
        assertEquals(16000f, format.getFormat().getSampleRate(), 0f);
        assertEquals(2, format.getFormat().getChannels());
        assertEquals(16, format.getFormat().getSampleSizeInBits());
        assertEquals(600 / 4, format.getFrameLength());
        assertEquals(44 + 600, file.length());
    }
}
