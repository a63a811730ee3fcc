package unnamed;

/** Fades a widget out: its opacity runs from 1 to 0. */
public class FadeOutAnimation extends Animation {
    public FadeOutAnimation(long durationMillis) {
        super(durationMillis);
    }

    @Override
    protected float getStartValue() {
        return 1.0f;
    }

    @Override
    protected float getEndValue() {
        return 0.0f;
    }
}
