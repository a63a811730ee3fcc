package unnamed;

/**
 * The model of a point of a transfer function widget: the values it moves along the horizontal (A) and vertical (B)
 * axis, either of which may be missing, the value a pixel of drag moves each, and the key its selection is kept by.
 */
public interface WidgetModel {
    ValueItem getItemA();

    ValueItem getItemB();

    /** The change of A for a pixel of horizontal drag. */
    double getStepA();

    /** The change of B for a pixel of vertical drag. */
    double getStepB();

    Object getKey();
}
