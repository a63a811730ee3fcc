package unnamed;

/** Marks a theme style that draws curves and their points (automation, expressions). */
public interface CurveStyleMarker {
}
