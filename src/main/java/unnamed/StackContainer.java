package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Holds widgets on top of each other and shows one of them at a time. */
public class StackContainer extends Panel {
    private final List<Widget> children = new ArrayList<>();

    protected StackContainer() {
    }

    public static StackContainer create() {
        return new StackContainer();
    }

    /** Shows the widget, adding it to the stack when it is new; null shows none. */
    public void show(Widget widget) {
        if (widget != null && !children.contains(widget)) {
            children.add(widget);
        }
        setContent(widget);
    }

    /** The widget shown, or null. */
    public Widget getCurrent() {
        return getContent();
    }

    public List<Widget> getChildren() {
        return java.util.Collections.unmodifiableList(children);
    }

    @Override
    public void dispose() {
        for (Widget child : children) {
            if (child != getContent()) {
                child.dispose();
            }
        }
        super.dispose();
    }
}
