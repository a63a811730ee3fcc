/*
 * Turns a WAV file into wavetable frames. The frame size comes from the file's wavetable header or
 * else DEFAULT_FRAME_SIZE, the sample frames are cut into whole tables of that size, and each
 * first-channel sample is scaled to a float. The static read only measures the shape, from a
 * stream copied into memory and served by BytesChannel. The instance read loads every table from a
 * WavFile it does not close.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.NonWritableChannelException;
import java.nio.channels.SeekableByteChannel;

/**
 * Reads the frames of a wavetable WAV file. The "clm " header gives the samples per frame; a file without one
 * is read in frames of {@link #DEFAULT_FRAME_SIZE} samples.
 */
public class WavetableReader {
    public static final int DEFAULT_FRAME_SIZE = 2048;

    private final WavFile wav;

    public WavetableReader(WavFile wav) {
        this.wav = wav;
    }

    /** The file format that wavetables of a file type are read in, or null when the type holds no wavetables. */
    public static String getFormat(FileLoader fileType) {
        // Only the WAV file type holds wavetables here.
        return fileType instanceof WavFileType ? "wav" : null;
    }

    /** Reads the shape of the wavetable in a WAV stream, and closes the stream. */
    public static WavetableInfo read(InputStream in) throws IOException {
        final byte[] bytes;
        try {
            // The stream is closed in finally even when reading it fails; the WavFile over the
            // copied bytes is closed by the try-with-resources.
            bytes = in.readAllBytes();
        } finally {
            in.close();
        }
        try (WavFile file = WavFile.open(new BytesChannel(bytes))) {
            final WaveTableHeader header = file.getWavetableHeader();
            final int frameSize = header != null ? header.getSize() : DEFAULT_FRAME_SIZE;
            // A size of zero would make the division fail, and a negative one would give a
            // negative count, so both are rejected.
            if (frameSize <= 0) throw new SampleFileException("Invalid wavetable frame size " + frameSize);
            // Integer division drops the samples past the last whole table; unlike the instance
            // read, a file shorter than one frame gives a table count of 0 rather than an error.
            return new WavetableInfo((int) (file.getFrameCount() / frameSize), frameSize);
        }
    }

    public Wavetable read() throws IOException {
        final WaveTableHeader header = wav.getWavetableHeader();
        final int frameSize = header != null ? header.getSize() : DEFAULT_FRAME_SIZE;
        final long totalFrames = wav.getFrameCount();
        if (frameSize <= 0) throw new SampleFileException("Invalid wavetable frame size " + frameSize);
        // At least one full table is needed. Example: 5000 samples with the default 2048 give 2
        // tables, and the last 904 samples are ignored.
        if (totalFrames < frameSize) {
            throw new SampleFileException("Wavetable has " + totalFrames + " samples, less than one frame of " + frameSize);
        }
        final int tableCount = (int) (totalFrames / frameSize);

        final int blockAlign = wav.getBlockAlign();
        final SampleFormat format = wav.getFormat();
        final float[][] frames = new float[tableCount][frameSize];
        for (int t = 0; t < tableCount; t++) {
            // Each table's bytes start at t times frameSize times blockAlign; WAV data is
            // little-endian.
            final ByteBuffer in = ByteBuffer.wrap(wav.readData((long) t * frameSize * blockAlign, frameSize * blockAlign))
                    .order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < frameSize; i++) {
                // Stepping by blockAlign, the size of a whole sample frame over all channels, and
                // reading at its start takes only the first channel.
                frames[t][i] = readSample(in, i * blockAlign, format);
            }
        }
        return new Wavetable(frames, frameSize);
    }

    private static float readSample(ByteBuffer in, int pos, SampleFormat format) {
        switch (format) {
            case INT8:
                // 8-bit WAV samples are unsigned with 128 as silence: byte 0 gives -1, 128 gives 0
                // and 255 gives 127/128.
                return ((in.get(pos) & 0xff) - 128) / 128f;
            case INT16:
                // 16384 gives 0.5 and -32768 gives -1.
                return in.getShort(pos) / 32768f;
            case INT24:
                // The top byte is read signed, so the shift carries the sign into the int;
                // 0x400000 gives 0.5.
                return ((in.get(pos) & 0xff) | ((in.get(pos + 1) & 0xff) << 8) | (in.get(pos + 2) << 16)) / 8388608f;
            case INT32:
                return in.getInt(pos) / 2147483648f;
            default:
                // Any other format is read as a 32-bit float.
                return in.getFloat(pos);
        }
    }

    /** A read-only channel over bytes in memory. */
    private static final class BytesChannel implements SeekableByteChannel {
        private final byte[] bytes;
        private int position;

        BytesChannel(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public int read(ByteBuffer dst) {
            // At the end of the bytes it reports end of stream with -1, as the channel contract
            // requires.
            if (position >= bytes.length) return -1;
            final int n = Math.min(dst.remaining(), bytes.length - position);
            dst.put(bytes, position, n);
            position += n;
            return n;
        }

        @Override
        public int write(ByteBuffer src) {
            // The channel is read-only, so writing and truncating throw.
            throw new NonWritableChannelException();
        }

        @Override
        public long position() {
            return position;
        }

        @Override
        public SeekableByteChannel position(long newPosition) {
            // Positions past the end are clamped to the length, which also keeps the int cast in
            // range; the next read then returns -1.
            position = (int) Math.min(newPosition, bytes.length);
            return this;
        }

        @Override
        public long size() {
            return bytes.length;
        }

        @Override
        public SeekableByteChannel truncate(long size) {
            throw new NonWritableChannelException();
        }

        @Override
        public boolean isOpen() {
            // Nothing is released on close, so the channel always reports itself open.
            return true;
        }

        @Override
        public void close() {
        }
    }
}
