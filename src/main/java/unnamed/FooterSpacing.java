package unnamed;

/** A height or width of the insert popup's footer and header parts, in points. */
public class FooterSpacing extends SizeSpec {
    public FooterSpacing(long points) {
        super((int) points);
    }
}
