/*
 * Wraps a count of points as a value: two extents are equal exactly when their point counts match,
 * and one prints as, say, 12pt.
 */
package unnamed;

/** A length in the user interface, in points. */
public class Extent {
    private final long points;

    public Extent(long points) {
        this.points = points;
    }

    public long getPoints() {
        return points;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Extent && ((Extent) other).points == points;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(points);
    }

    @Override
    public String toString() {
        return points + "pt";
    }
}
