package unnamed;

/** A width or height that a widget asks for: a number of points, or the size of its content. */
public class SizeSpec {
    /** The size of the widget's content. */
    public static final SizeSpec CONTENT = new SizeSpec(-1);

    private final int points;

    protected SizeSpec(int points) {
        this.points = points;
    }

    public static SizeSpec of(int points) {
        assert Assert.check(points >= 0);
        return new SizeSpec(points);
    }

    public boolean isContent() {
        return points < 0;
    }

    /** The size in points; the size of the content when that is the spec. */
    public int resolve(int contentPoints) {
        return isContent() ? contentPoints : points;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SizeSpec && ((SizeSpec) other).points == points;
    }

    @Override
    public int hashCode() {
        return points;
    }

    @Override
    public String toString() {
        return isContent() ? "content" : points + "pt";
    }
}
