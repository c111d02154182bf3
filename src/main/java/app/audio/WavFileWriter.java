/*
 * Writes PCM audio to a WAV file. open creates missing parent directories, creates or truncates
 * the file, resets dataSize and writes a 44-byte header whose two size fields are still 0.
 * writeBytes and writeBuffer append raw sample bytes and add each count to dataSize. close reopens
 * the file by path to patch both sizes from that count, then closes the stream. Writes before open
 * or after close return false, and I/O errors while writing are printed and reported as false.
 */
package app.audio;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * PCM格式音频导出到wav文件
 */
public class WavFileWriter {
    private static final String TAG = "WavFileWriter";

    /**
     * Null while no file is open; every writing method and the header patch test it first.
     */
    private DataOutputStream outputStream = null;

    private String filePath;    //wav文件路径

    /**
     * Sample bytes appended since open, excluding the header; it becomes the data chunk size.
     */
    private int dataSize = 0;   //数据大小

    /**
     * 整型转byte数组
     */
    private static byte[] intToBytes(int i) {
        // Little-endian is the byte order of WAV fields: 16000 (0x3E80) becomes 80 3E 00 00.
        ByteBuffer bb = ByteBuffer.allocate(Integer.SIZE / 8);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.putInt(i);
        return bb.array();
    }

    /**
     * short转byte数组
     */
    private static byte[] shortToBytes(short s) {
        ByteBuffer bb = ByteBuffer.allocate(Short.SIZE / 8);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.putShort(s);
        return bb.array();
    }

    /**
     * 更新头部信息中的长度
     */
    private boolean updateHeaderSizes() {
        // Runs before outputStream closes. DataOutputStream over FileOutputStream keeps no buffer,
        // so every written byte is already in the file when it is reopened here.
        if (null == outputStream) {
            return false;
        }

        try {
            RandomAccessFile randomFile = new RandomAccessFile(filePath, "rw");
            //更新 riffSize
            randomFile.seek(WavHeader.CHUNK_ID_SIZE);
            // Written at offset 4, after the RIFF id, it counts everything after its own field:
            // 1000 sample bytes give 1000 + 44 - 8 = 1036.
            int riffSize = dataSize + WavHeader.HEADER_SIZE - WavHeader.CHUNK_ID_SIZE * 2;
            randomFile.write(intToBytes(riffSize), 0, WavHeader.CHUNK_ID_SIZE);

            //更新dataSize
            randomFile.seek(WavHeader.DATA_SIZE_OFFSET);
            randomFile.write(intToBytes(dataSize), 0, WavHeader.CHUNK_ID_SIZE);

            randomFile.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Field order must match the WAV layout. writeBytes(String) keeps the low byte of each char,
     * so each 4-character id yields 4 bytes.
     */
    private boolean writeHeader(int frequency, int bitDepent, int channelsCount) {
        if (null == outputStream) {
            return false;
        }
        WavHeader header = new WavHeader(frequency, bitDepent, channelsCount);

        try {
            outputStream.writeBytes(header.riffId);
            outputStream.write(intToBytes(header.riffSize), 0, WavHeader.CHUNK_ID_SIZE);
            outputStream.writeBytes(header.waveId);
            outputStream.writeBytes(header.fmtId);
            outputStream.write(intToBytes(header.fmtSize), 0, WavHeader.CHUNK_ID_SIZE);

            outputStream.write(shortToBytes(header.audioFormat), 0, 2);
            outputStream.write(shortToBytes(header.numChannels), 0, 2);
            outputStream.write(intToBytes(header.sampleRate), 0, WavHeader.CHUNK_ID_SIZE);
            outputStream.write(intToBytes(header.byteRate), 0, WavHeader.CHUNK_ID_SIZE);
            outputStream.write(shortToBytes(header.blockAlign), 0, 2);
            outputStream.write(shortToBytes(header.bitsPerSample), 0, 2);

            outputStream.writeBytes(header.dataId);
            outputStream.write(intToBytes(header.dataSize), 0, WavHeader.CHUNK_ID_SIZE);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean close() throws IOException {
        boolean ret = true;
        if (null != outputStream) {
            ret = updateHeaderSizes();
            outputStream.close();
            outputStream = null;
        }
        return ret;
    }

    public boolean open(String path, int frequency, int bitDepent, int channelsCount) throws IOException {
        // Reopening closes and patches the previous file first.
        if (null != outputStream) {
            close();
        }

        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        this.filePath = path;

        // Reset so the new file's sizes exclude bytes written to an earlier one.
        dataSize = 0;
        outputStream = new DataOutputStream(new FileOutputStream(path));
        return writeHeader(frequency, bitDepent, channelsCount);
    }

    public boolean writeBuffer(ByteBuffer byteBuffer, int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        if (byteBuffer != null) {
            // Copies bufferSize bytes from the buffer's position and advances it; if fewer bytes
            // remain, BufferUnderflowException is thrown.
            byteBuffer.get(buffer, 0, bufferSize);
            return writeBytes(buffer, 0, buffer.length);
        }
        return false;
    }

    public boolean writeBytes(byte[] buffer, int offset, int count) {
        if (null == outputStream) {
            return false;
        }

        try {
            outputStream.write(buffer, offset, count);
            // Counted only after a successful write, so failed writes do not inflate the patched
            // sizes.
            dataSize += count;
            new StringBuilder().append("本次写入数据量： ").append(count);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
