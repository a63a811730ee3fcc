package unnamed;

/** A panel whose widgets no controller or key may be mapped to. */
public interface UnmappablePanel extends Widget {
}
