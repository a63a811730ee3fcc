/*
 * Reads an audio file in chunks of 65536 frames and writes two peak bytes per block and output
 * channel into .tmp files. It writes one file per block size level, for the mixed output and for
 * the per-channel output, and renames them into place only once all are complete. The header is
 * read first for channel count, frame count and sample rate.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the min/max files of an audio file that waveforms are drawn from: for {@code levels} block sizes
 * (blockSize, 2 * blockSize, ...) a file "minmax-SIZE-1" of the channels mixed and "minmax-SIZE-CHANNELS" of each
 * channel. Each block holds per channel two bytes, the square-root-compressed magnitude of its lowest and of its
 * highest sample (0..255), as {@link SampleReader#readPeaks} computes them.
 */
public class MinMaxGenerator {
    private static final int CHUNK_FRAMES = 1 << 16;

    private final AnalysedAudio audio;
    private final FileEntry source;
    private final int blockSize;
    private final int levels;
    private final boolean recording;
    private final File analysisDir;
    private final ProgressMonitor progress;

    public MinMaxGenerator(AnalysedAudio audio, FileEntry source, int blockSize, int levels, boolean recording,
                           File analysisDir, ProgressMonitor progress) {
        assert Check.check(MathUtil.isPowerOfTwo(blockSize));
        // Each chunk must end on a block border at every level, so blocks never span two chunks:
        // with blockSize 256 and 3 levels the largest block is 1024 and a chunk holds 64 of them.
        assert Check.check(CHUNK_FRAMES % (blockSize << (levels - 1)) == 0);
        this.audio = audio;
        this.source = source;
        this.blockSize = blockSize;
        this.levels = levels;
        this.recording = recording;
        this.analysisDir = analysisDir;
        this.progress = progress;
    }

    public void generate(GeneratorContext context) throws IOException {
        final WavFile wav = WavFile.open(source.toFile());
        final int channels;
        final long frames;
        final int sampleRate;
        try {
            channels = wav.getChannelCount();
            frames = wav.getFrameCount();
            sampleRate = wav.getSampleRate();
        } finally {
            wav.close();
        }

        analysisDir.mkdirs();
        // A mono file gets only the mixed file, as its one channel equals the mix; other files get
        // both the mixed file and the per-channel file.
        final int[] counts = channels == 1 ? new int[]{1} : new int[]{1, channels};
        final OutputStream[][] outs = new OutputStream[levels][counts.length];
        final File[][] files = new File[levels][counts.length];
        final SampleReader reader = StreamSampleReader.open(source, wav);
        boolean done = false;
        try {
            for (int l = 0; l < levels; l++) {
                for (int c = 0; c < counts.length; c++) {
                    files[l][c] = new File(analysisDir, "minmax-" + (blockSize << l) + "-" + counts[c]);
                    outs[l][c] = new BufferedOutputStream(new FileOutputStream(files[l][c] + ".tmp"), 1 << 16);
                }
            }
            for (long start = 0; start < frames; start += CHUNK_FRAMES) {
                final int count = (int) Math.min(CHUNK_FRAMES, frames - start);
                // At least two frames are read even when the last chunk holds only one; only the
                // first count frames are used below.
                final short[] samples = reader.readShorts(start, Math.max(2, count), context.getBuffer());
                for (int l = 0; l < levels; l++) {
                    final int size = blockSize << l;
                    for (int b = 0; b < count; b += size) {
                        // Only the last chunk and its last block can be short: 100000 frames give
                        // chunks of 65536 and 34464, and the second ends, at size 1024, in a block
                        // of 672.
                        final int end = Math.min(count, b + size);
                        for (int c = 0; c < counts.length; c++) {
                            writeBlock(outs[l][c], samples, b, end, channels, counts[c] == 1);
                        }
                    }
                }
                if (progress != null && !recording) {
                    // Seconds of audio done: after the first full chunk at 48000 Hz, 65536 / 48000
                    // is about 1.37.
                    audio.reportProgress((double) (start + count) / sampleRate, progress);
                }
            }
            for (int l = 0; l < levels; l++) {
                for (int c = 0; c < counts.length; c++) {
                    outs[l][c].close();
                    outs[l][c] = null;
                    if (!new File(files[l][c] + ".tmp").renameTo(files[l][c])) {
                        throw new IOException("Could not write " + files[l][c]);
                    }
                }
            }
            done = true;
        } finally {
            reader.close();
            // After any failure, streams still open are closed and the .tmp file of each slot
            // reached is deleted; slots past the failure point are still null and skipped.
            if (!done) {
                for (int l = 0; l < levels; l++) {
                    for (int c = 0; c < counts.length; c++) {
                        if (outs[l][c] != null) {
                            try {
                                outs[l][c].close();
                            } catch (IOException ignored) {
                            }
                        }
                        if (files[l][c] != null) {
                            new File(files[l][c] + ".tmp").delete();
                        }
                    }
                }
            }
        }
    }

    private static void writeBlock(OutputStream out, short[] samples, int from, int to, int channels, boolean mixed)
            throws IOException {
        final int outChannels = mixed ? 1 : channels;
        // Samples are interleaved, frame f of channel ch at f * channels + ch; the mixed output
        // scans every channel into one pair, the per-channel output only channel oc.
        for (int oc = 0; oc < outChannels; oc++) {
            int min = 0;
            int max = 0;
            for (int f = from; f < to; f++) {
                for (int ch = mixed ? 0 : oc; ch < (mixed ? channels : oc + 1); ch++) {
                    final int value = SampleReader.decodeSample(samples[f * channels + ch]);
                    min = Math.min(min, value);
                    max = Math.max(max, value);
                }
            }
            // Min and max start at zero, so both shifted values are at least zero; shifting by 7
            // divides by 128 rounding down, e.g. 12800 gives 100, and from 32768 up the result
            // clamps to 255.
            out.write(LogicMath.clamp(-min >> 7, 0, 255));
            out.write(LogicMath.clamp(max >> 7, 0, 255));
        }
    }
}
