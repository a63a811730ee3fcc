package unnamed;

import com.drarovan.base.geom.Orientation;
import com.drarovan.flt.app.AppContext;
import com.drarovan.windowing_system.DisplayEventSource;
import com.drarovan.windowing_system.FileDialog;
import com.drarovan.windowing_system.InputDevice;
import com.drarovan.windowing_system.MainWindow;
import com.drarovan.windowing_system.ScreenArea;
import com.drarovan.windowing_system.TitledWindowHandle;
import com.drarovan.windowing_system.TopLevelWindowHandle;
import com.drarovan.windowing_system.WindowHandle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A window of its own on the main window's display that shows a panel: a dialog or a driver's panel in a titled
 * window, a menu in a popup window. It is the top of the widgets it shows, inside a margin: it is painted as the main
 * window paints its content and again when they ask for it; the presses of the left button go to them on the
 * program's event thread, and their file dialogs are the display's.
 */
public final class PanelWindow implements Widget, DisplayEventSource {
    /**
     * Pixels around a dialog's content and between its panel and button row; counted twice in the
     * window size.
     */
    private static final int MARGIN = 16;
    /**
     * Copy-on-write, because closePopups iterates it while onClose may call close(), which removes
     * from it.
     */
    private static final List<PanelWindow> POPUPS = new CopyOnWriteArrayList<>();

    private final MainWindow main;
    private final TopLevelWindowHandle window;
    private final Runnable onClose;
    private final Widget keyTarget;
    private final Panel padded;
    private final ModifierMapper modifierMapper = new ModifierMapper(InputDevice.MOUSE);
    /**
     * Volatile: set on the event thread and by refresh(), read and cleared in processFrame. Starts
     * true so the first frame paints.
     */
    private volatile boolean paintRequested = true;

    private PanelWindow(final MainWindow main, final Widget content, final Widget keyTarget, final int margin,
            final TopLevelWindowHandle window, final Runnable onClose) {
        this.main = main;
        this.window = window;
        this.onClose = onClose;
        this.keyTarget = keyTarget;
        // The margin wrapper's parent is this window, so popUp's walk up the parents finds it and
        // uses its window as host.
        this.padded = Panel.create(content, margin, margin, margin, margin);
        this.padded.setParent(this);
        // Registered with the main window before being shown; close() takes it out again.
        main.addWindow(window, this);
    }

    /**
     * Opens a titled window showing the panel above the row of its buttons, at the middle of the main window; closing
     * the window runs onClose. Returns null where no main window is open.
     */
    public static PanelWindow open(final String title, final Widget panel, final List<IconButton> buttons,
            final Runnable onClose) {
        final MainWindow main = MainWindow.getOpen();
        if (main == null) {
            return null;
        }
        final GridLayout row = GridLayout.create();
        row.getColumns().setSpacing(8);
        // Button i goes in column i of the single row, with 8 pixels between columns.
        for (int i = 0; i < buttons.size(); i++) {
            row.add(buttons.get(i), i, 0);
        }
        final GridLayout layout = GridLayout.create();
        layout.getRows().setSpacing(MARGIN);
        layout.add(panel, 0, 0);
        layout.add(row, 0, 1);
        // At least 360 by 120: a layout 300 wide gives 300 + 2 * 16 = 332, so 360.
        final int width = (int) Math.max(360, layout.getPreferredLength(Orientation.HORIZONTAL) + 2 * MARGIN);
        final int height = (int) Math.max(120, layout.getPreferredLength(Orientation.VERTICAL) + 2 * MARGIN);
        // Centred on the main window; when the dialog is larger, the offset is 0, so it never
        // starts left of or above it.
        final TitledWindowHandle handle = main.getDisplay().createTitledWindow(null,
                main.getWindow().getX() + Math.max(0, (main.getWindow().getWidth() - width) / 2),
                main.getWindow().getY() + Math.max(0, (main.getWindow().getHeight() - height) / 2), width, height, true,
                true, true);
        handle.setTitle(title);
        // The panel gets the keys, not the layout with the button row.
        final PanelWindow window = new PanelWindow(main, layout, panel, MARGIN, handle, onClose);
        // Shown only once the constructor has registered it with the main window.
        handle.setVisible(true);
        return window;
    }

    /**
     * Opens a popup window showing the menu at the point of the widget (in the main window or in a window of its
     * own), kept on the screen; it closes (running onClose) when the user presses the mouse in another window.
     * Returns null where no main window is open.
     */
    public static PanelWindow popUp(final Widget menu, final Widget widget, final long x, final long y,
            final Runnable onClose) {
        final MainWindow main = MainWindow.getOpen();
        if (main == null) {
            return null;
        }
        WindowHandle host = main.getWindow();
        long left = x;
        long top = y;
        // Adds the offsets of the widget and its parents; when a PanelWindow is among them, its
        // window is the host instead of the main window.
        for (Widget w = widget; w != null; w = w.getParent()) {
            left += w.getX();
            top += w.getY();
            if (w instanceof PanelWindow) {
                host = ((PanelWindow) w).window;
            }
        }
        // Host position plus the widget offsets gives screen coordinates.
        left += host.getX();
        top += host.getY();
        // The menu gets 4 pixels more than it asks for: its margin of 2 on each side.
        final int width = (int) menu.getPreferredLength(Orientation.HORIZONTAL) + 4;
        final int height = (int) menu.getPreferredLength(Orientation.VERTICAL) + 4;
        final ScreenArea screen = main.getWindow().getScreenArea();
        // Clamped into the screen: on a screen 1920 wide, a menu 200 wide at 1800 moves to 1720; a
        // menu wider than the screen starts at its left edge.
        left = Math.max(screen.getLeft(), Math.min(left, screen.getLeft() + screen.getWidth() - width));
        top = Math.max(screen.getTop(), Math.min(top, screen.getTop() + screen.getHeight() - height));
        final PanelWindow window = new PanelWindow(main, menu, menu, 2,
                main.getDisplay().createPopupWindow((int) left, (int) top, width, height), onClose);
        // Listed before it is shown, so a press inside it does not close the popups.
        POPUPS.add(window);
        window.window.setVisible(true);
        return window;
    }

    /** Closes the popup windows that are open, as when the user pressed the mouse outside them. */
    public static void closePopups() {
        for (final PanelWindow popup : POPUPS) {
            // Only runs each onClose; a popup leaves POPUPS when close() is called on it.
            popup.onClose.run();
        }
    }

    /** Closes the window; the panel stays as it is. */
    public void close() {
        // Does not run onClose; removing a window that is not a popup changes nothing in POPUPS.
        POPUPS.remove(this);
        main.removeWindow(window);
        window.destroy();
    }

    @Override
    public void processEvent(final ProcessingTask event) {
        // A press in any window that is not a popup closes all popups; the press is still handed
        // on below.
        if (event instanceof MouseButtonPressedEvent && !POPUPS.contains(this)) {
            AppContext.get().asyncExec(PanelWindow::closePopups);
        }
        // A close request is not handed to the widgets: onClose decides, and the window stays
        // until close() is called.
        if (event instanceof WindowCloseRequestTask) {
            AppContext.get().asyncExec(onClose);
        } else {
            // Handled on the program's event thread; |= keeps a paint request made since the last
            // frame even when this event needs none.
            AppContext.get().asyncExec(() -> paintRequested |= MainWindow.handOn(event, this));
        }
    }

    @Override
    public void processFrame(final long timeMillis) {
        if (paintRequested) {
            // Cleared before painting, so a refresh() during the paint asks for another frame.
            paintRequested = false;
            window.getDisplay().invokeLater(() -> MainWindow.paint(window, null, this));
        }
    }

    /** The panel asks to be painted again: the window paints it with the next frame. */
    @Override
    public void refresh() {
        paintRequested = true;
    }

    @Override
    public void place(final Orientation orientation, final long position, final long length) {
        padded.place(orientation, position, length);
    }

    @Override
    public void render(final com.drarovan.graphics.GraphicsContext graphics) {
        padded.render(graphics);
    }

    @Override
    public boolean mousePressed(final double x, final double y) {
        return padded.mousePressed(x, y);
    }

    @Override
    public boolean mouseReleased(final double x, final double y) {
        return padded.mouseReleased(x, y);
    }

    /** The keys typed in the window go to the panel or menu it shows. */
    @Override
    public boolean handleKey(final FocusQuery event) {
        return keyTarget.handleKey(event);
    }

    @Override
    public ModifierMapper getModifierMapper() {
        return modifierMapper;
    }

    /** The window is not laid out: it places what it shows to its size. */
    @Override
    public void setHorizontalAlignment(final float alignment) {
    }

    /** What the window shows stays as it is when it closes ({@link #close()}). */
    @Override
    public void dispose() {
    }

    @Override
    public FileDialog openFileDialog() {
        return window.getDisplay().createFileDialog();
    }
}
