package unnamed;

/** A paint of two color styles as the views read it, in the order the paint was made with. */
public interface DualColorPaintModel {
    Style getFirstColor();

    Style getSecondColor();
}
