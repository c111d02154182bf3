/*
 * Holds the field values of a 44-byte PCM WAV header, declared in the order WavFileWriter
 * serializes them. The three-argument constructor derives byteRate and blockAlign, while riffSize
 * and dataSize stay 0 until the writer patches them in the file.
 */
package app.audio;

public
class WavHeader {
    public static final int  HEADER_SIZE         = 44;
    public static final int  RIFF_SIZE_OFFSET    = 36;
    public static final int  DATA_SIZE_OFFSET    = 40;
    public static final int   CHUNK_ID_SIZE      = 4;
    /**
     * Byte length of the fmt fields after fmtSize: 2+2+4+4+2+2 = 16.
     */
    public static final int   FMT_CHUNK_SIZE     = 16;

    public String      riffId       = "RIFF";
    public int         riffSize     = 0;
    public String      waveId       = "WAVE";

    public String      fmtId        = "fmt ";
    public int         fmtSize      = FMT_CHUNK_SIZE;
    public short       audioFormat  = 1;        //线性PCM编码
    public short       numChannels  = 1;        //通道数：单声道为1，双声道为2
    public int         sampleRate   = 8000;     //采样率，8k,16k...
    public int         byteRate     = 0;        //每秒字节数
    public short       blockAlign   = 0;        //每采样点字节数
    public short       bitsPerSample= 8;        //量化位数

    public String      dataId       = "data";
    public int         dataSize     = 0;        //pcm音频数据大小

    /**
     * Repeats the initializer defaults: 8000 Hz mono 8-bit PCM, with byteRate and blockAlign left
     * 0.
     */
    public WavHeader() {
        this.audioFormat  = 1;        //线性PCM编码
        this.numChannels  = 1;        //通道数：单声道为1，双声道为2
        this.sampleRate   = 8000;     //采样率，8k,16k...
        this.byteRate     = 0;        //每秒字节数
        this.blockAlign   = 0;        //每采样点字节数
        this.bitsPerSample= 8;        //量化位数
    }

    /**
     * The id fields and audioFormat 1 come from the initializers. Example: 44100 Hz, 16 bits and 2
     * channels give byteRate 44100*2*16/8 = 176400 and blockAlign 2*16/8 = 4.
     */
    public WavHeader(int rate, int bitsPerSample, int channels) {

        //采样率，每个通道的播放速度
        this.sampleRate    = rate;

        // 每个采样点的位数。
        this.bitsPerSample = (short) bitsPerSample;

        //通道数
        this.numChannels   = (short) channels;

        // 每秒播放字节数 = 采样率 * Channels * 位数 /8
        this.byteRate      = rate * numChannels * this.bitsPerSample / 8;

        // 数据块对齐单元(每个采样点的字节数)
        this.blockAlign    = (short) ((numChannels * this.bitsPerSample) / 8);
    }
}
