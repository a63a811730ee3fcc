package unnamed;

/** What a widget shows: the object of the model (or of a device's component) it stands for. */
public interface WidgetTarget {
}
