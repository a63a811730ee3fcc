package unnamed;

import java.util.List;

/** Converts between seconds and beats at a tempo, or along tempo points (BPM held from each point on). */
public final class TimeConversion {
    private TimeConversion() {
    }

    public static double secondsToBeats(double seconds, double bpm, PointSeries tempoPoints) {
        if (tempoPoints == null || tempoPoints.size() == 0) {
            return seconds * bpm / 60.0;
        }
        final List<SourcePoint> points = tempoPoints.getAll();
        double beats = 0.0;
        double left = seconds;
        double tempo = bpm;
        for (final SourcePoint point : points) {
            final double segmentSeconds = (point.getTime() - beats) * 60.0 / tempo;
            if (segmentSeconds >= left) {
                break;
            }
            left -= segmentSeconds;
            beats = point.getTime();
            tempo = ((RealPointSource) point).getValue();
        }
        return beats + left * tempo / 60.0;
    }
}
