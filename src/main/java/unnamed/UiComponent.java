package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A panel of a settings page: whether it is shown and enabled are values others bind to, it fills its space or takes
 * its own size, it may name its style, and it may hold child widgets.
 */
public class UiComponent extends Panel {
    private final BooleanValue visible = new BooleanValue(true);
    private final BooleanValue enabled = new BooleanValue(true);
    private final List<Widget> children = new ArrayList<>();
    private LayoutSize size = LayoutSize.PREFERRED;
    private String style;

    protected UiComponent() {
        visible.addListener(event -> setVisible(visible.getBoolValue()));
    }

    public BooleanValue visibleProperty() {
        return visible;
    }

    public BooleanValue enabledProperty() {
        return enabled;
    }

    public boolean isEnabled() {
        return enabled.getBoolValue();
    }

    public LayoutSize getSize() {
        return size;
    }

    public void setSize(LayoutSize size) {
        this.size = size;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void add(Widget child) {
        children.add(child);
        if (child instanceof Panel) {
            ((Panel) child).setParent(this);
        }
    }

    protected void removeAll() {
        for (Widget child : children) {
            if (child instanceof Panel) {
                ((Panel) child).setParent(null);
            }
        }
        children.clear();
    }

    public List<Widget> getChildren() {
        return Collections.unmodifiableList(children);
    }
}
