package unnamed;

/** The type of container widgets ({@link ContainerWidget}). */
public interface ContainerWidgetType {
}
