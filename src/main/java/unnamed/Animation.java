package unnamed;

/** A change of a widget over a time: its value runs from the start to the end value while the time passes. */
public abstract class Animation {
    private final long durationMillis;

    protected Animation(long durationMillis) {
        assert Assert.check(durationMillis >= 0);
        this.durationMillis = durationMillis;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    /** The part of the animation done after the time, from 0 to 1. */
    public float progress(long elapsedMillis) {
        if (durationMillis == 0 || elapsedMillis >= durationMillis) {
            return 1.0f;
        }
        return elapsedMillis <= 0 ? 0.0f : (float) elapsedMillis / durationMillis;
    }

    /** The animated value after the time. */
    public float valueAt(long elapsedMillis) {
        float progress = progress(elapsedMillis);
        return getStartValue() + (getEndValue() - getStartValue()) * progress;
    }

    protected abstract float getStartValue();

    protected abstract float getEndValue();
}
