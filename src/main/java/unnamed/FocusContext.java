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

    private FocusContext() {
    }

    private static final FocusContext INSTANCE = new FocusContext();
}
