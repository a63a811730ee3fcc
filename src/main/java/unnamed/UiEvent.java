package unnamed;

import com.drarovan.windowing_system.Display;

/** An event of the user interface that happened at a time on a display. */
public abstract class UiEvent extends DisplayProcessor {

    private final long time;

    protected UiEvent(final long time) {
        this.time = time;
    }

    /** Time of the event in milliseconds, as {@link System#currentTimeMillis()}. */
    public long getTime() {
        return time;
    }

    public abstract Display getDisplay();
}
