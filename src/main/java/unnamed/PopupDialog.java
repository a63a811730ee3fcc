package unnamed;

/** The frame of a popup: its header above its content. Closing it hides it. */
public class PopupDialog extends LinearLayout {
    private boolean open = true;

    public static PopupDialog create(Widget header, Widget body) {
        final PopupDialog dialog = new PopupDialog();
        dialog.initOrientation(com.drarovan.base.geom.Orientation.VERTICAL);
        dialog.finishInitialization();
        dialog.addWidget(header);
        dialog.addWidget(body);
        return dialog;
    }

    protected PopupDialog() {
    }

    public boolean isOpen() {
        return open;
    }

    /** Closes the popup: it is hidden. */
    public void close() {
        open = false;
        setVisible(false);
    }
}
