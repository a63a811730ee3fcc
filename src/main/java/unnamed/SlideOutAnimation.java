package unnamed;

/** Slides a widget out: its offset runs from 0 to its full width. */
public class SlideOutAnimation extends Animation {
    public SlideOutAnimation(long durationMillis) {
        super(durationMillis);
    }

    @Override
    protected float getStartValue() {
        return 0.0f;
    }

    @Override
    protected float getEndValue() {
        return 1.0f;
    }
}
