package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** A key was pressed (or repeats while held); it goes to the widget that has the keyboard focus. */
public class FocusRequest extends FocusQuery {

    private final boolean repeat;

    public FocusRequest(final TopLevelWindowHandle window, final long time, final WindowZone zone,
            final boolean capsLock, final WindowDecoration decoration, final int scanCode, final KeyCode keyCode,
            final KeyCode unmodifiedKeyCode, final boolean repeat) {
        super(window, time, zone, capsLock, decoration, scanCode, keyCode, unmodifiedKeyCode);
        this.repeat = repeat;
    }

    public boolean isRepeat() {
        return repeat;
    }
}
