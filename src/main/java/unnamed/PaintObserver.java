package unnamed;

/** Told before each paint, with the paint time and the animation phase. */
public interface PaintObserver {
    /**
     * Runs before each paint, so whatever it changes shows in that paint.
     */
    void aboutToPaint(long time, double phase);
}
