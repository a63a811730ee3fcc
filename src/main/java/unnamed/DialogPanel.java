package unnamed;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.widget.theme.Theme;
import com.drarovan.windowing_system.FileDialog;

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

    /** The document the dialog works on, once bound to it ({@link #bind(Document, Object)}). */
    protected Document session;
    private Object model;
    /** The OK button of the button row, once it is shown ({@link #setButtonsVisible}). */
    protected IconButton okButton;
    private IconButton cancelButton;
    private boolean modal;
    private String preferenceKey;
    private SizeRange widthRange;
    private SizeRange heightRange;
    private ProjectInfo projectInfo = new ProjectInfo("", "");

    /** Starts building the dialog and its header. */
    protected void initialize() {
        initPanel();
        setupHeader();
    }

    /** Ends building the dialog. */
    protected void build() {
        finishCreation();
    }

    /** Whether the dialog is built and not closed. */
    public boolean isValid() {
        return isCreated() && !isClosed();
    }

    /** The dialog works on the document; the model is the part of it the dialog edits. */
    protected void bind(Document document, Object model) {
        this.session = document;
        this.model = model;
    }

    /** The widget's property shows and sets the value of the model from now on. */
    protected void bind(Bindable property, Object value) {
        property.bindTo(value);
    }

    public Object getModel() {
        return model;
    }

    public boolean isModal() {
        return modal;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }

    /** The key the dialog's size and place are remembered under. */
    public String getPreferenceKey() {
        return preferenceKey;
    }

    public void setPreferenceKey(String key) {
        this.preferenceKey = key;
    }

    public SizeRange getWidthRange() {
        return widthRange;
    }

    public void setWidthRange(SizeRange range) {
        this.widthRange = range;
    }

    public SizeRange getHeightRange() {
        return heightRange;
    }

    public void setHeightRange(SizeRange range) {
        this.heightRange = range;
    }

    /** A dialog with a size range asks for the range's first size, or for its content's within the range. */
    @Override
    public long getPreferredLength(com.drarovan.base.geom.Orientation orientation) {
        final SizeRange range = orientation.isHorizontal() ? widthRange : heightRange;
        final long content = super.getPreferredLength(orientation);
        return range == null ? content
                : range.clamp((int) Math.max(range.getPreferred(), Math.min(content, range.getMaximum())));
    }

    @Override
    public long getMinimumLength(com.drarovan.base.geom.Orientation orientation) {
        final SizeRange range = orientation.isHorizontal() ? widthRange : heightRange;
        return range == null ? super.getMinimumLength(orientation) : range.getMinimum();
    }

    /** The name of the dialog; its texts are localized under it ("export_audio.formats"). */
    protected String getDialogId() {
        return getClass().getSimpleName();
    }

    /** The localized text of the dialog's key. */
    public LabelSource localize(String key) {
        return new StaticText(Localization.get(getDialogId() + "." + key));
    }

    /** The colors of the dialog's panels. */
    public StyleSheet getPalette() {
        return getStyleSheet();
    }

    /** Shows the OK and Cancel buttons; pressing one is told to {@link #onButton(int)}. */
    public void setButtonsVisible(boolean visible) {
        if (visible && okButton == null) {
            okButton = IconButton.withText(Localization.get("ok"));
            okButton.setAction(() -> onButton(DialogResult.OK.ordinal()));
            cancelButton = IconButton.withText(Localization.get("cancel"));
            cancelButton.setAction(() -> onButton(DialogResult.CANCEL.ordinal()));
        }
        if (okButton != null) {
            okButton.setVisible(visible);
            cancelButton.setVisible(visible);
        }
    }

    public IconButton getCancelButton() {
        return cancelButton;
    }

    /**
     * Shows the dialog in a window of its own, titled with its title or else its name's text, with its OK and Cancel
     * buttons below it; closing the window cancels the dialog, and the window closes with the dialog.
     */
    public void show() {
        final PanelWindow window = PanelWindow.open(title.isEmpty() ? Localization.get(getDialogId()) : title, this,
                okButton != null ? List.of(okButton, cancelButton) : List.of(),
                () -> onButton(DialogResult.CANCEL.ordinal()));
        if (window != null) {
            addCloseListener(result -> window.close());
        }
    }

    /** A button of the row was pressed (the ordinal of a {@link DialogResult}): the dialog closes with it. */
    public void onButton(int buttonId) {
        close(buttonId == DialogResult.OK.ordinal() ? 0 : 1);
    }

    /** The outermost widget the dialog is placed in (its window's content), or the dialog. */
    public Widget getWindow() {
        Widget window = this;
        while (window.getParent() != null) {
            window = window.getParent();
        }
        return window;
    }

    /** A file dialog of the dialog's window. */
    protected FileDialog createFileDialog() {
        return openFileDialog();
    }

    /** The title and file name of the project the dialog is about. */
    public ProjectInfo getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(ProjectInfo projectInfo) {
        this.projectInfo = projectInfo;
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
