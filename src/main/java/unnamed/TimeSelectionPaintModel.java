package unnamed;

/** The paint of a time selection as the views read it: its fill and stroke styles. */
public interface TimeSelectionPaintModel {
    Style getFillColor();

    Style getStrokeColor();

    boolean getShouldUseHlsFillOperator();
}
