package unnamed;

/** A height or width of a pill of the insert popup (a count, the results list), in points. */
public class PillSpacing extends SizeSpec {
    public PillSpacing(long points) {
        super((int) points);
    }
}
