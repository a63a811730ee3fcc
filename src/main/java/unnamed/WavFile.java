/*
 * Reads a RIFF/WAVE file through a little-endian ChunkSource. The constructor checks the RIFF
 * header and the WAVE form type, finds the fmt and data chunks, and fixes the channel count, rate,
 * sample format and frame size; any mismatch throws SampleFileException. The inst, smpl and clm
 * chunks are looked up in the RIFF chunk list again on every request. Sample bytes are read by
 * seeking the one shared source to the data chunk's position plus an offset.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SeekableByteChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A RIFF/WAVE file: its format, where its samples lie, and its sampler chunks (smpl, inst) and wavetable header
 * (clm). The file stays open until {@link #close()}.
 */
public class WavFile implements SampleFileInfo, AutoCloseable {
    private static final int WAVE_FORMAT_PCM = 1;
    private static final int WAVE_FORMAT_IEEE_FLOAT = 3;
    private static final int WAVE_FORMAT_EXTENSIBLE = 0xfffe;

    private final ChunkSource source;
    private final ContainerChunk riff;
    private final int channelCount;
    private final int sampleRate;
    private final int bitsPerSample;
    private final int blockAlign;
    private final SampleFormat format;
    private final Chunk data;

    public static WavFile open(File file) throws IOException {
        // The new channel goes to the channel overload, which closes its ChunkSource if parsing
        // fails.
        return open(Files.newByteChannel(file.toPath()));
    }

    /** Reads the file's chunk list and format; closes the channel if it is not a WAV file. */
    public static WavFile open(SeekableByteChannel channel) throws IOException {
        final ChunkSource source = new ChunkSource(channel, ByteOrder.LITTLE_ENDIAN);
        try {
            return new WavFile(source);
        } catch (IOException | RuntimeException e) {
            source.close();
            throw e;
        }
    }

    private WavFile(ChunkSource source) throws IOException {
        this.source = source;
        // The 12 bytes are the RIFF header: the "RIFF" id, a 4-byte size and the 4-byte form type.
        if (source.size() < 12 || !source.readId().equals("RIFF")) {
            throw new SampleFileException("Not a RIFF file");
        }
        final long riffSize = source.readUnsignedInt();
        riff = new ContainerChunk(source, "RIFF", riffSize, 8);
        if (!riff.getFormType().equals("WAVE")) {
            throw new SampleFileException("Not a WAVE file: " + riff.getFormType());
        }

        final Chunk fmt = riff.find("fmt ");
        data = riff.find("data");
        // 16 bytes are exactly the six fields read below: 2+2+4+4+2+2.
        if (fmt == null || fmt.getSize() < 16) throw new SampleFileException("WAV file has no format chunk");
        if (data == null) throw new SampleFileException("WAV file has no data chunk");

        final ByteBuffer in = ByteBuffer.wrap(fmt.readData()).order(ByteOrder.LITTLE_ENDIAN);
        int formatTag = in.getShort() & 0xffff;
        channelCount = in.getShort() & 0xffff;
        sampleRate = in.getInt();
        in.getInt(); // bytes per second
        blockAlign = in.getShort() & 0xffff;
        bitsPerSample = in.getShort() & 0xffff;
        // An extensible chunk keeps its real tag at byte 24; a chunk shorter than 26 bytes keeps
        // tag 0xfffe, which is rejected below.
        if (formatTag == WAVE_FORMAT_EXTENSIBLE && fmt.getSize() >= 26) {
            in.position(24);
            formatTag = in.getShort() & 0xffff; // first two bytes of the sub-format GUID
        }
        if (formatTag != WAVE_FORMAT_PCM && formatTag != WAVE_FORMAT_IEEE_FLOAT) {
            throw new SampleFileException("Unsupported WAV encoding " + formatTag);
        }
        format = SampleFormat.forWav(formatTag == WAVE_FORMAT_IEEE_FLOAT, bitsPerSample);
        if (format == null) throw new SampleFileException("Unsupported WAV sample size " + bitsPerSample);
        // A frame holds one sample per channel, e.g. stereo with a sample size of 3 bytes needs
        // blockAlign 6; getFrameCount divides by this value.
        if (channelCount <= 0 || blockAlign != channelCount * format.getSampleSize()) {
            throw new SampleFileException("Invalid WAV format chunk");
        }
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    /** Bytes per frame (one sample of each channel). */
    public int getBlockAlign() {
        return blockAlign;
    }

    public SampleFormat getFormat() {
        return format;
    }

    public long getDataOffset() {
        return data.getPosition();
    }

    public long getDataLength() {
        return data.getSize();
    }

    public long getDataSize() {
        return data.getSize();
    }

    public long getFrameCount() {
        // E.g. 48000 data bytes with blockAlign 4 give 12000 frames, which getDuration turns into
        // 0.25 s at 48000 Hz.
        return data.getSize() / blockAlign;
    }

    public double getDuration() {
        return (double) getFrameCount() / sampleRate;
    }

    /** The "inst" chunk, or null. */
    public InstrumentInfo getInstrumentInfo() throws IOException {
        final Chunk inst = riff.find("inst");
        if (inst == null || inst.getSize() < 7) return null;
        final byte[] b = inst.readData();
        // The seven leading bytes are passed on as signed Java bytes.
        return new InstrumentInfo(b[0], b[1], b[2], b[3], b[4], b[5], b[6]);
    }

    /** The "smpl" chunk with its first loop, or null. */
    public SampleLoopInfo getSampleLoopInfo() throws IOException {
        final Chunk smpl = riff.find("smpl");
        // 36 bytes hold the fixed smpl header: root note at 12, pitch fraction at 16 and loop
        // count at 28.
        if (smpl == null || smpl.getSize() < 36) return null;
        final ByteBuffer in = ByteBuffer.wrap(smpl.readData()).order(ByteOrder.LITTLE_ENDIAN);
        final int rootNote = in.getInt(12);
        // The mask keeps the full unsigned 32-bit value, so values above 2^31 stay positive.
        final long pitchFraction = in.getInt(16) & 0xffffffffL;
        final int loopCount = in.getInt(28);
        // Each loop record is 24 bytes after the header, with start and end 8 and 12 bytes in;
        // only the first loop is read, and without a whole record the result has no loop.
        if (loopCount > 0 && smpl.getSize() >= 36 + 24) {
            final long start = in.getInt(36 + 8) & 0xffffffffL;
            final long end = in.getInt(36 + 12) & 0xffffffffL;
            return new SampleLoopInfo(rootNote, pitchFraction, true, start, end);
        }
        return new SampleLoopInfo(rootNote, pitchFraction, false, 0, 0);
    }

    /** The wavetable header of the "clm " chunk, or null when the file is no wavetable. */
    public WaveTableHeader getWavetableHeader() throws IOException {
        final Chunk clm = riff.find("clm ");
        if (clm == null) return null;
        // ISO-8859-1 maps every byte to one char, so any chunk content decodes without error.
        final String text = new String(clm.readData(), StandardCharsets.ISO_8859_1);
        try {
            return WaveTableHeader.parse(text);
        } catch (ParseError e) {
            // The parser's failure is reported as a SampleFileException that carries its message.
            throw new SampleFileException("Invalid wavetable header: " + e.getMessage());
        }
    }

    /** Reads {@code byteCount} bytes of sample data, starting {@code byteOffset} bytes into the data chunk. */
    public byte[] readData(long byteOffset, int byteCount) throws IOException {
        // The seek on every call lets reads come at any offset and in any order.
        source.seek(data.getPosition() + byteOffset);
        return source.readBytes(byteCount);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
