package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame of a popup: its header above its content. Closing it hides it and tells its listeners (the one who
 * opened it takes it away).
 */
public class PopupDialog extends LinearLayout {
    private final List<Runnable> closeListeners = new ArrayList<>();
    private Widget header;
    private Widget body;
    private boolean open = true;

    public static PopupDialog create(Widget header, Widget body) {
        final PopupDialog dialog = new PopupDialog();
        dialog.initOrientation(com.drarovan.base.geom.Orientation.VERTICAL);
        dialog.finishInitialization();
        dialog.header = header;
        dialog.body = body;
        dialog.addWidget(header);
        dialog.addWidget(body);
        return dialog;
    }

    protected PopupDialog() {
    }

    public Widget getHeader() {
        return header;
    }

    public Widget getBody() {
        return body;
    }

    public boolean isOpen() {
        return open;
    }

    public void addCloseListener(Runnable listener) {
        closeListeners.add(listener);
    }

    /** Closes the popup: it is hidden and its listeners hear of it (once). */
    public void close() {
        if (!open) {
            return;
        }
        open = false;
        setVisible(false);
        for (final Runnable listener : new ArrayList<>(closeListeners)) {
            listener.run();
        }
    }
}
