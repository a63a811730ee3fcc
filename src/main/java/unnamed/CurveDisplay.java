package unnamed;

/** A widget that shows a curve. */
public interface CurveDisplay extends Widget {
}
