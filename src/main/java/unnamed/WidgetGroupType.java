package unnamed;

/** The type of widgets that hold other widgets ({@link WidgetGroup}). */
public interface WidgetGroupType {
}
