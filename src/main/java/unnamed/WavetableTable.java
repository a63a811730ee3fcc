package unnamed;

/**
 * A wavetable as the views draw it: frames of equally many samples, -1..1.
 */
public interface WavetableTable {
    int frameCount();

    /** Samples per frame. */
    int sampleCount();

    float sample(int frame, int index);

    /**
     * A sample blended between the two frames next to a position.
     *
     * @param position 0 for the first frame .. 1 for the last
     */
    float interpolatedSample(float position, int index);
}
