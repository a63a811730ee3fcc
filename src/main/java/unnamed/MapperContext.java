package unnamed;

/** Where a {@link ValueMapper} creates the value of a control and paints it: the control it maps for. */
public interface MapperContext {
}
