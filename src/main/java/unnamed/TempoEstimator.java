package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Estimates the tempo of audio from its onsets: every interval between two onsets (up to four apart) votes for the
 * tempo in 60..180 BPM that puts a whole number of beats into it.
 */
public final class TempoEstimator {
    private static final int MIN_BPM = 60;
    private static final int MAX_BPM = 180;

    private TempoEstimator() {
    }

    /**
     * @return candidate tempos in BPM, the most likely first; empty when there are too few onsets
     */
    public static double[] estimate(Onsets onsets, double duration) {
        final int count = onsets.getCount();
        if (count < 2 || duration <= 0.0) return new double[0];

        // votes per 0.5 BPM step
        final double[] votes = new double[(MAX_BPM - MIN_BPM) * 2 + 1];
        for (int i = 0; i < count; i++) {
            for (int j = i + 1; j < Math.min(count, i + 5); j++) {
                final double interval = onsets.getTime(j) - onsets.getTime(i);
                if (interval <= 0.0) continue;
                for (int beats = 1; beats <= 8; beats++) {
                    final double bpm = 60.0 * beats / interval;
                    if (bpm < MIN_BPM) continue;
                    if (bpm > MAX_BPM) break;
                    final double pos = (bpm - MIN_BPM) * 2;
                    final int index = (int) Math.floor(pos);
                    final double frac = pos - index;
                    votes[index] += (1.0 - frac) / beats;
                    if (index + 1 < votes.length) votes[index + 1] += frac / beats;
                }
            }
        }

        final List<Double> candidates = new ArrayList<>();
        final boolean[] taken = new boolean[votes.length];
        for (int n = 0; n < 3; n++) {
            int best = -1;
            for (int i = 0; i < votes.length; i++) {
                if (!taken[i] && votes[i] > 0.0 && (best < 0 || votes[i] > votes[best])) best = i;
            }
            if (best < 0) break;
            // refine the peak with its neighbours
            final double left = best > 0 ? votes[best - 1] : 0.0;
            final double right = best + 1 < votes.length ? votes[best + 1] : 0.0;
            final double total = left + votes[best] + right;
            final double pos = best + (right - left) / total;
            candidates.add(MIN_BPM + pos / 2.0);
            for (int i = Math.max(0, best - 4); i <= Math.min(votes.length - 1, best + 4); i++) taken[i] = true;
        }

        final double[] result = new double[candidates.size()];
        for (int i = 0; i < result.length; i++) result[i] = candidates.get(i);
        return result;
    }
}
