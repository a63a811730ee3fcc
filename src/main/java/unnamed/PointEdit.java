package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A change of the points of a curve between two times: the points it adds. */
public class PointEdit {
    private final double from;
    private final double to;
    private final List<SourcePoint> addedPoints = new ArrayList<>();

    public PointEdit(double from, double to) {
        this.from = from;
        this.to = to;
    }

    public double getFrom() {
        return from;
    }

    public double getTo() {
        return to;
    }

    public List<SourcePoint> getAddedPoints() {
        return addedPoints;
    }
}
