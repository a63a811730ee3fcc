package unnamed;

/**
 * The onsets (note starts) found in an audio file, in ascending seconds.
 */
public class Onsets {
    private final double[] times;

    public Onsets(double[] times) {
        this.times = times.clone();
        for (int i = 1; i < times.length; i++) {
            assert Check.check(times[i] >= times[i - 1]);
        }
    }

    public int getCount() {
        return times.length;
    }

    /** The time of an onset in seconds. */
    public double getTime(int index) {
        return times[index];
    }
}
