package unnamed;

/** A widget that holds other widgets. */
public interface WidgetGroup extends Widget {
}
