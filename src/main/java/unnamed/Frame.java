package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A panel that holds a widget within margins (-1 takes the default) and paints a payload behind it; the entries
 * added to it are offered in the context menu opened on it.
 */
public class Frame extends Panel {
    private final List<Consumer<FocusListener>> menuEntries = new ArrayList<>();

    protected Frame() {
    }

    public static Frame create(Widget content, int left, int top, int right, int bottom) {
        Frame frame = new Frame();
        frame.setContent(content);
        frame.setMargins(left, top, right, bottom);
        return frame;
    }

    /** Paints the payload (a fill, the focus) behind the content. */
    public void setPayload(FocusPayload payload) {
        setFocusPayload(payload);
    }

    /** The node of the widget tree the frame is: where its menu entries and payload belong. */
    public Frame getNode() {
        return this;
    }

    /** Adds entries to the context menu opened on the frame. */
    public void addMenuEntries(Consumer<FocusListener> entries) {
        menuEntries.add(entries);
    }

    @Override
    public void contributeToMenu(FocusListener menu) {
        for (Consumer<FocusListener> entries : menuEntries) {
            entries.accept(menu);
        }
    }
}
