package unnamed;

import com.drarovan.flt.prefs.PreferenceStore;
import com.drarovan.windowing_system.MainWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A panel that tells the user about a controller driver, with buttons for what can be done about it; it is shown as
 * a window of its own, set up by {@link #configure}. The panels that are open stay listed until they are closed.
 */
public abstract class DriverPanel extends Panel implements Window {
    private static final List<Window> OPEN = new CopyOnWriteArrayList<>();

    private final PreferenceStore preferences;
    private final DriverInfo info;
    private final List<IconButton> buttons = new ArrayList<>();
    private PanelWindow window;

    protected DriverPanel(final PreferenceStore preferences, final DriverInfo info) {
        this.preferences = preferences;
        this.info = info;
    }

    /** The driver windows that are open. */
    public static List<Window> getOpenWindows() {
        return Collections.unmodifiableList(OPEN);
    }

    public PreferenceStore getPreferences() {
        return preferences;
    }

    public DriverInfo getInfo() {
        return info;
    }

    /** The driver the panel tells about, or null once it has stopped. */
    public ControlSurfaceDriver getDriver() {
        return preferences.getDriver();
    }

    protected IconButton addButton(final String label, final Runnable action) {
        final IconButton button = IconButton.withText(label);
        button.setAction(action);
        buttons.add(button);
        return button;
    }

    public List<IconButton> getButtons() {
        return Collections.unmodifiableList(buttons);
    }

    /** Sets up the windows to close and to open when the panel is shown. */
    protected abstract void configure(Configurator configurator);

    /** Shows the panel. */
    public void open() {
        configure(new Configurator(OPEN));
    }

    @Override
    public boolean isOpen() {
        return OPEN.contains(this);
    }

    /**
     * Shows the panel in a window of its own: what it tells, with its buttons below; closing the window closes the
     * panel. A panel opened before the main window is shown when that opens ({@link #openWindows()}).
     */
    @Override
    public void openWindow() {
        if (window == null) {
            setContent(TrackNotificationWidget.create(getMessage()));
            window = PanelWindow.open(info.getName(), this, buttons, this::closePanel);
        }
    }

    /** Shows the panels that are open in windows of their own; called when the main window opens. */
    public static void openWindows() {
        for (final Window window : OPEN) {
            window.openWindow();
        }
    }

    /** What the panel tells the user about the driver: its name and version. */
    protected String getMessage() {
        return info.getName() + " " + info.getVersion();
    }

    @Override
    public void closePanel() {
        if (OPEN.remove(this)) {
            if (window != null) {
                window.close();
                window = null;
            }
            onClose();
        }
    }

    /** Called when the panel was closed. */
    public void onClose() {
    }

    /** The program's window, over which the panel's dialogs are shown; null where there is none. */
    public MainWindow getWindow() {
        return MainWindow.getOpen();
    }
}
