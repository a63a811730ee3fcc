package unnamed;

/** A column browser that can be shown expanded (all columns) or collapsed, as each of its types and widgets. */
public interface ExpandableWidgetModel extends CompactBrowserModel {
}
