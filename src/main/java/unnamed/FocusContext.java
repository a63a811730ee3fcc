package unnamed;

import com.drarovan.flt.app.AppContext;

import java.io.File;
import java.util.TimerTask;

/**
 * The user interface's side of the program: its event thread and the content folders of its user interface,
 * dialogs and devices.
 */
public final class FocusContext {

    public static FocusContext getInstance() {
        return INSTANCE;
    }

    /** The context in focus: the program has one. */
    public static FocusContext current() {
        return INSTANCE;
    }

    public boolean isEventDispatchThread() {
        return AppContext.get().isEventDispatchThread();
    }

    public TimerTask schedule(final Runnable task, final long delay) {
        return AppContext.get().schedule(task, delay);
    }

    public ContentRoot getUiRoot() {
        return new ContentRoot(new File(AppContext.get().getLibraryDir(), "UI"));
    }

    public ContentRoot getDialogRoot() {
        return new ContentRoot(new File(AppContext.get().getLibraryDir(), "Dialogs"));
    }

    public ContentRoot getDeviceRoot() {
        return new ContentRoot(new File(AppContext.get().getLibraryDir(), "Devices"));
    }

    /** The localized text of the key (the key itself when it has none). */
    public static String get(final String key) {
        return Localization.get(key);
    }

    /** The localized text of the key with the arguments filled in ({0}, {1}, ...). */
    public static String format(final String key, final Object... args) {
        return java.text.MessageFormat.format(Localization.get(key), args);
    }

    private FocusContext() {
    }

    private static final FocusContext INSTANCE = new FocusContext();
}
