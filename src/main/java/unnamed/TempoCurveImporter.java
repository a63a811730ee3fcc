package unnamed;

/**
 * Copies the points of a clip's tempo lane into a tempo lane of the track that holds the target tempo
 * (a project's master track), moved by the time the clip is placed at.
 */
public class TempoCurveImporter {
    private final Clip2 mClip;
    private final AutomationLaneSource mSource;
    private final WrappedParameterRef mTarget;
    private final double mOffset;

    public TempoCurveImporter(Clip2 clip, AutomationLaneSource source, WrappedParameterRef target, double offset) {
        mClip = clip;
        mSource = source;
        mTarget = target;
        mOffset = offset;
    }

    /** Copies the points before {@code length} beats; returns how many were copied. */
    public int run(double length) {
        final NoteTrack track = mTarget.defaultTrack();
        if (track == null || mSource == null) {
            return 0;
        }
        final PointSeries target = track.createLane(mTarget, AutomationMode.ABSOLUTE, false).getPoints();
        int count = 0;
        for (final SourcePoint point : mSource.getPoints().getAll()) {
            if (point.getTime() < length) {
                final SourcePoint copy = point.copy();
                copy.setTime(BeatTimeUtil.round(point.getTime() + mOffset));
                target.add(copy);
                count++;
            }
        }
        return count;
    }

    public Clip2 getClip() {
        return mClip;
    }
}
