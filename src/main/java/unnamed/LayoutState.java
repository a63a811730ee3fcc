package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The layouts of the column browser (expanded, collapsed) kept in one place: the first of them is the one shown.
 * An empty state holds none until the browser builds its layouts.
 */
public class LayoutState extends Panel {
    private final List<Widget> layouts = new ArrayList<>();

    public static LayoutState empty() {
        return new LayoutState();
    }

    public static LayoutState create() {
        return new LayoutState();
    }

    protected LayoutState() {
    }

    public void add(Widget layout) {
        layouts.add(layout);
        update();
    }

    public void insert(Widget layout, int index) {
        layouts.add(index, layout);
        update();
    }

    public void remove(Widget layout) {
        layouts.remove(layout);
        update();
    }

    public List<Widget> getLayouts() {
        return layouts;
    }

    private void update() {
        setContent(layouts.isEmpty() ? null : layouts.get(0));
    }
}
