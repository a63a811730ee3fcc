package unnamed;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.widget.theme.Theme;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntConsumer;

/**
 * A dialog: a title, a header row the subclass fills ({@link #populateHeader}), and a content widget, painted with
 * the theme's colors. A subclass builds it between {@link #initPanel()} and {@link #finishCreation()}; the dialog ends
 * with {@link #close(int)}, whose result its close listeners are told.
 */
public class DialogPanel extends Panel {
    private String title = "";
    private LinearLayout header;
    private Background background;
    private boolean resizable = true;
    private boolean created;
    private boolean closed;
    private int result = -1;
    private final List<IntConsumer> closeListeners = new CopyOnWriteArrayList<>();

    protected DialogPanel() {
    }

    /** Starts building the dialog. */
    protected void initPanel() {
        assert Assert.check(!created);
        closed = false;
        result = -1;
    }

    /** Makes the header row; the subclass fills it when the dialog is built ({@link #finishCreation()}). */
    protected void setupHeader() {
        header = LinearLayout.createHorizontalWithSpacing(4);
    }

    /** Adds the widgets of the header row; a dialog has none of its own. */
    public void populateHeader(LinearLayout layout) {
    }

    public LinearLayout getHeader() {
        return header;
    }

    /** Ends building the dialog. */
    protected void finishCreation() {
        if (header != null) {
            populateHeader(header);
        }
        created = true;
    }

    public boolean isCreated() {
        return created;
    }

    public Theme getTheme() {
        return AppContext.getInstance().getTheme();
    }

    public Theme.Colors getColors() {
        return getTheme().getColors();
    }

    /** The fill of the dialog's area: the theme's background. */
    public Fill getBackground() {
        return getTheme().getFills().background();
    }

    /** What the dialog is painted with behind its content, as set; null for {@link #getBackground()}. */
    public Background getBackgroundPaint() {
        return background;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    /** The fonts of the dialog's texts, by name. */
    public Fonts getFonts() {
        return FONTS;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public boolean isResizable() {
        return resizable;
    }

    public void setResizable(boolean resizable) {
        this.resizable = resizable;
    }

    public boolean hasCloseButton() {
        return true;
    }

    protected boolean isDraggable() {
        return true;
    }

    protected NamedStyle getCloseButtonStyle() {
        return getTheme().getStyles().get("Icon button");
    }

    protected Style getIconStyle() {
        return getColors().foreground();
    }

    protected Style getTitleStyle() {
        return getColors().foreground();
    }

    /** Tells the listener the result when the dialog is closed. */
    public void addCloseListener(IntConsumer listener) {
        closeListeners.add(listener);
    }

    /** Ends the dialog with the result (0 done, 1 cancelled or quit), disposes it and tells its listeners. */
    public void close(int result) {
        if (closed) {
            return;
        }
        closed = true;
        this.result = result;
        dispose();
        for (IntConsumer listener : closeListeners) {
            listener.accept(result);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /** The result the dialog was closed with, or -1 while it is open. */
    public int getResult() {
        return result;
    }

    private static final Fonts FONTS = new Fonts();

    /** Fonts by name, as "Alert Regular" or "Dialog Bold": the family, then the weight. */
    public static final class Fonts {
        public Font get(String name) {
            int space = name.lastIndexOf(' ');
            String family = space < 0 ? name : name.substring(0, space);
            boolean bold = space >= 0 && name.substring(space + 1).equalsIgnoreCase("Bold");
            return new Font(family, TextSizes.standard().resolve(13), bold);
        }
    }
}
