package unnamed;

/** Fades a widget in: its opacity runs from 0 to 1. */
public class FadeInAnimation extends Animation {
    public FadeInAnimation(long durationMillis) {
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
