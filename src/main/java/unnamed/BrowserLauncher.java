package unnamed;

import java.util.function.BiConsumer;

/**
 * Opens the browser for something to insert into. The window that shows browsers sets the opener; without one
 * (no window) nothing opens.
 */
public final class BrowserLauncher {
    private static volatile BiConsumer<Widget, Browsable> opener;

    private BrowserLauncher() {
    }

    /** Sets what opens the browser: it gets the widget to open it at (or null) and what to insert into. */
    public static void setOpener(final BiConsumer<Widget, Browsable> newOpener) {
        opener = newOpener;
    }

    /** Opens the browser at the widget (null: where the window shows it) for the target; false when none opens. */
    public static boolean open(final Widget anchor, final Browsable target) {
        assert Assertions.check(target != null);
        final BiConsumer<Widget, Browsable> current = opener;
        if (current == null) {
            return false;
        }
        current.accept(anchor, target);
        return true;
    }
}
