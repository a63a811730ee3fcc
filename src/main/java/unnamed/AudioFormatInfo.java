package unnamed;

import com.drarovan.base.io.FileHandle;

import java.io.IOException;
import java.nio.ByteOrder;

/**
 * Where the samples of an audio file lie and how they are stored: what waveform and analysis readers need of it.
 */
public class AudioFormatInfo {
    private final long dataOffset;
    private final SampleFormat sampleFormat;
    private final int channelCount;
    private final int frameRate;
    private final ByteOrder byteOrder;

    public AudioFormatInfo(long dataOffset, SampleFormat sampleFormat, int channelCount, int frameRate, ByteOrder byteOrder) {
        this.dataOffset = dataOffset;
        this.sampleFormat = sampleFormat;
        this.channelCount = channelCount;
        this.frameRate = frameRate;
        this.byteOrder = byteOrder;
    }

    /** Reads the format of a WAV file. */
    public static AudioFormatInfo read(FileHandle file) throws IOException {
        try (WavFile wav = WavFile.open(file.getFile())) {
            return new AudioFormatInfo(wav.getDataOffset(), wav.getFormat(), wav.getChannelCount(), wav.getSampleRate(),
                    ByteOrder.LITTLE_ENDIAN);
        }
    }

    /** The format of an embedded sample as its container describes it. */
    public static AudioFormatInfo from(WavFile info) throws IOException {
        return new AudioFormatInfo(info.getDataOffset(), info.getFormat(), info.getChannelCount(), info.getSampleRate(),
                ByteOrder.LITTLE_ENDIAN);
    }

    public long getDataOffset() {
        return dataOffset;
    }

    public SampleFormat getSampleFormat() {
        return sampleFormat;
    }

    public int getChannelCount() throws AudioFormatException {
        if (channelCount <= 0) throw new AudioFormatException("Unknown channel count");
        return channelCount;
    }

    public int getFrameRate() throws AudioFormatException {
        if (frameRate <= 0) throw new AudioFormatException("Unknown frame rate");
        return frameRate;
    }

    public ByteOrder getByteOrder() {
        return byteOrder;
    }
}
