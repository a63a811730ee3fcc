package unnamed;

/** A widget that lays out the widgets it holds. */
public interface ContainerWidget extends WidgetGroup {
}
