package unnamed;

import com.drarovan.flt.app.AppContext;

import java.io.File;
import java.util.TimerTask;

/**
 * The user interface's side of the program: its event thread and the content folders of its user interface,
 * dialogs and devices.
 */
public final class FocusContext {

    /** What a drag of a point of a transfer function moves: both values, only A (across) or only B (up). */
    public static final com.drarovan.windowing_system.DragOutcome BOTH = com.drarovan.windowing_system.DragOutcome.BOTH, A = com.drarovan.windowing_system.DragOutcome.HORIZONTAL, B = com.drarovan.windowing_system.DragOutcome.VERTICAL;

    private final PointerRegistry pointerRegistry = new PointerRegistry();

    public static FocusContext getInstance() {
        return INSTANCE;
    }

    /** Makes sure the context of the user interface is made (before the theme sizes its fonts). */
    public static void ensureLoaded() {
        java.util.Objects.requireNonNull(INSTANCE);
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

    /** Who owns the pointer of the user interface's windows: the armed handler and the claimed buttons. */
    public PointerRegistry getPointerRegistry() {
        return pointerRegistry;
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

    /** The text of a menu entry or message for the key: its localized text. */
    public static String create(final String key) {
        return get(key);
    }

    /** The localized text of the key (the key itself when it has none). */
    public static String get(final String key) {
        return Localization.get(key);
    }

    /** The text a widget shows for the key (a tab's title for "browser.presets"): its localized text. */
    public static String keyOf(final String key) {
        return get(key);
    }

    /** {@link #get} under the names the widgets use. */
    public static String translate(final String key) {
        return get(key);
    }

    public static String localize(final String key) {
        return get(key);
    }

    /** Opens addresses in the user's web browser; a failure is reported to the user. */
    public static UrlOpener urlOpener() {
        return URL_OPENER;
    }

    public static final class UrlOpener {
        /** Opens the address for the widget. */
        public void open(final Widget widget, final String url) {
            try {
                com.drarovan.base.platform.Platform.openUrl(url);
            } catch (final java.io.IOException e) {
                AppContext.get().showError(widget, "Could not open " + url + ": " + e.getMessage());
            }
        }
    }

    private static final UrlOpener URL_OPENER = new UrlOpener();

    /** The localized text of the key with the arguments filled in ({0}, {1}, ...). */
    public static String format(final String key, final Object... args) {
        return java.text.MessageFormat.format(Localization.get(key), args);
    }

    /** The icon of menu entries that show none. */
    public static final com.drarovan.windowing_system.Icon NO_ACTION = null;

    private final java.util.List documents = new java.util.concurrent.CopyOnWriteArrayList();

    /** The documents open in the program. */
    public java.util.List getDocuments() {
        return java.util.Collections.unmodifiableList(documents);
    }

    public void addDocument(final Document document) {
        documents.add(document);
    }

    public void removeDocument(final Document document) {
        documents.remove(document);
    }

    /** Reports the error of the localization key with its arguments to the user. */
    public void reportError(final String key, final String[] args) {
        AppContext.get().showError(this, key, (Object[]) args);
    }

    /**
     * Opens the context menu of the widget at the point of its window, with the entry that edits the localization keys
     * of the program's texts.
     */
    public void showContextMenu(final Widget widget, final double x, final double y) {
        showContextMenu(widget, x, y, menu -> { });
    }

    /** Opens the context menu of the widget as above, with the entries that the caller adds after it. */
    public void showContextMenu(final Widget widget, final double x, final double y,
            final java.util.function.Consumer<FocusListener> entries) {
        final FocusListener menu = FocusListener.forWidget(widget);
        final MenuAction action = LocalizationKeyEditor.createMenuAction(widget, Localization.getSource(), x, y, false);
        if (action != null) {
            menu.addItem(action.getLabel(x, y, null), action::execute);
        }
        entries.accept(menu);
        if (!menu.isEmpty()) {
            MenuAction.MENU_HOST.showAt(menu, new MenuPosition(widget, (long) x, (long) y), false);
        }
    }

    private FocusContext() {
    }

    private static final FocusContext INSTANCE = new FocusContext();
}
