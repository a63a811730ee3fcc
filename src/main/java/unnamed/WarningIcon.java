package unnamed;

/** The warning sign of an alert; it may blink to draw the eye. */
public class WarningIcon extends Panel {
    /** The time the sign is shown and then hidden while it blinks. */
    public static final long BLINK_MILLIS = 500;

    private boolean blinking;

    protected WarningIcon() {
    }

    public static WarningIcon create() {
        return new WarningIcon();
    }

    public boolean isBlinking() {
        return blinking;
    }

    public void setBlinking(boolean blinking) {
        this.blinking = blinking;
    }

    /** Whether the sign is drawn at the time: always, or in the first half of each blink. */
    public boolean isLitAt(long timeMillis) {
        return !blinking || (timeMillis / BLINK_MILLIS) % 2 == 0;
    }
}
