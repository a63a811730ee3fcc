package unnamed;

/**
 * A dialog put together from a title and a content widget, with OK and Cancel buttons (by the ordinals of
 * {@link DialogResult}). A button that the validator refuses does nothing; a button it accepts is told to the
 * result listener as a {@link DialogEvent}.
 */
public class DialogBuilder extends Panel {
    private static final java.util.List<DialogBuilder> OPEN = new java.util.concurrent.CopyOnWriteArrayList<>();

    private String title = "";
    private FocusSelection focus;
    private boolean modal;
    private boolean resizable;
    private boolean centered = true;
    private Validator validator;
    private Listener resultListener;
    private boolean showing;
    private boolean okEnabled = true;
    private boolean cancelable = true;
    private Widget owner;
    private DialogPlacement placement;
    private PanelWindow window;

    protected DialogBuilder() {
    }

    public static DialogBuilder create() {
        return new DialogBuilder();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The widget that takes the keyboard focus when the dialog is shown. */
    public FocusSelection getFocus() {
        return focus;
    }

    public void setFocus(FocusSelection focus) {
        this.focus = focus;
    }

    /** The keys typed in the dialog's window go to the widget that has the focus. */
    @Override
    public boolean handleKey(FocusQuery event) {
        return focus instanceof Widget && ((Widget) focus).handleKey(event);
    }

    public boolean isModal() {
        return modal;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }

    public boolean isResizable() {
        return resizable;
    }

    public void setResizable(boolean resizable) {
        this.resizable = resizable;
    }

    public boolean isCentered() {
        return centered;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    /** Whether the dialog has a Cancel button beside its OK button (a message has none). */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setValidator(Validator validator) {
        this.validator = validator;
        revalidate();
    }

    public void setResultListener(Listener resultListener) {
        this.resultListener = resultListener;
    }

    /** Asks the validator again whether OK may end the dialog, as after a change of its content. */
    public void revalidate() {
        okEnabled = isAccepted(DialogResult.OK.ordinal());
    }

    /** Whether the OK button is enabled. */
    public boolean isOkEnabled() {
        return okEnabled;
    }

    private boolean isAccepted(int button) {
        return validator == null || validator.isValid(this, button);
    }

    /** Shows the dialog for the widget in a window of its own, with the OK (and Cancel) buttons below it. */
    public void show(Widget context, DialogPlacement placement) {
        assert Assert.check(context != null);
        this.owner = context;
        this.placement = centered ? DialogPlacement.CENTERED : placement;
        setParent(context);
        showing = true;
        OPEN.add(this);
        revalidate();
        window = PanelWindow.open(title, this, cancelable ? java.util.List.of(button("ok", DialogResult.OK),
                button("cancel", DialogResult.CANCEL)) : java.util.List.of(button("ok", DialogResult.OK)),
                () -> pressButton(DialogResult.CANCEL.ordinal()));
    }

    /** The button of the window's row that presses the result. */
    private IconButton button(String key, DialogResult result) {
        final IconButton button = IconButton.withText(Localization.get(key));
        button.setAction(() -> pressButton(result.ordinal()));
        return button;
    }

    /** The user pressed the button (the ordinal of a {@link DialogResult}). */
    public void pressButton(int button) {
        if (!showing || !isAccepted(button)) {
            return;
        }
        if (resultListener != null) {
            resultListener.eventOccurred(new DialogEvent(this, button));
        }
    }

    public void close() {
        showing = false;
        OPEN.remove(this);
        setParent(null);
        if (window != null) {
            window.close();
            window = null;
        }
    }

    /** The dialogs shown, oldest first. */
    public static java.util.List<DialogBuilder> getOpenDialogs() {
        return java.util.Collections.unmodifiableList(OPEN);
    }

    public boolean isShowing() {
        return showing;
    }

    /** The widget the dialog is shown for. */
    public Widget getShownFor() {
        return owner;
    }

    public DialogPlacement getPlacement() {
        return placement;
    }

    /** Decides whether a button may end the dialog. */
    public interface Validator {
        boolean isValid(DialogBuilder source, int button);
    }
}
