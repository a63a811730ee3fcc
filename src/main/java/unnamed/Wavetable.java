/*
 * Holds a wavetable as an array of frames of sampleCount floats each, read from a WAV file through
 * WavetableReader. interpolatedSample blends neighbouring frames by a position from 0 to 1.
 */
package unnamed;

import java.io.IOException;

/**
 * A wavetable read from a WAV file: its frames of samples (first channel), -1..1.
 */
public class Wavetable implements WavetableTable {
    private float[][] frames;
    private final int sampleCount;

    public Wavetable(float[][] frames, int sampleCount) {
        assert Check.check(frames.length > 0);
        this.frames = frames;
        this.sampleCount = sampleCount;
    }

    /** Reads the wavetable of a WAV file, framed by its "clm " header. */
    public static Wavetable read(FileEntry entry) throws IOException {
        final WavFile wav = WavFile.open(entry.toFile());
        try {
            // The file is closed in the finally block whether reading succeeds or throws.
            return new WavetableReader(wav).read();
        } finally {
            wav.close();
        }
    }

    @Override
    public int frameCount() {
        return frames.length;
    }

    @Override
    public int sampleCount() {
        return sampleCount;
    }

    @Override
    public float sample(int frame, int index) {
        return frames[frame][index];
    }

    @Override
    public float interpolatedSample(float position, int index) {
        // Example with 5 frames: position 0.3 gives p 1.2, frame 1 and blend 0.2, so the result is
        // 0.8 of frame 1 plus 0.2 of frame 2.
        final float p = MathUtil.clamp(position, 0f, 1f) * (frames.length - 1);
        final int frame = Math.min((int) p, frames.length - 1);
        // At position 1, or with a single frame, there is no next frame, so that frame's sample is
        // returned as it is.
        if (frame + 1 >= frames.length) return frames[frame][index];
        final float blend = p - frame;
        return frames[frame][index] * (1f - blend) + frames[frame + 1][index] * blend;
    }

    /** Releases the samples. */
    public void close() {
        // Leaves one frame of zeros, so frameCount stays 1 and sample(0, i) still works for any i
        // below sampleCount.
        frames = new float[][] {new float[sampleCount]};
    }
}
