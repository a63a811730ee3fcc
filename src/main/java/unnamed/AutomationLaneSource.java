package unnamed;

/** An automation lane whose points can be read and edited. */
public interface AutomationLaneSource {
    PointSeries getPoints();
}
