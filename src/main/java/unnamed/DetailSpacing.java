package unnamed;

/** The height of the details list of a result of the insert popup, in points. */
public class DetailSpacing extends SizeSpec {
    public DetailSpacing(long points) {
        super((int) points);
    }
}
