package unnamed;

/** Walks the widget tree. */
public final class WidgetLayoutUtils {
    private WidgetLayoutUtils() {
    }

    /**
     * The ancestor of the first widget (or the widget itself) that also holds the second, below the boundary;
     * null when they meet only at the boundary.
     */
    public static Widget findCommonAncestor(Widget first, Widget second, Widget boundary) {
        for (Widget a = first; a != null && a != boundary; a = a.getParent()) {
            if (a == second || second.isDescendantOf(a)) {
                return a;
            }
        }
        return null;
    }

    /** The first widget of the type in the tree below the widget (depth first), or null. */
    public static Widget findFirstDescendant(Widget widget, Class type) {
        if (widget instanceof BaseNode) {
            for (Widget child : ((BaseNode) widget).getChildren()) {
                if (type.isInstance(child)) {
                    return child;
                }
                Widget found = findFirstDescendant(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        if (widget instanceof Panel && ((Panel) widget).getContent() != null) {
            Widget content = ((Panel) widget).getContent();
            return type.isInstance(content) ? content : findFirstDescendant(content, type);
        }
        return null;
    }
}
