package unnamed;

/** An element of the model: {@link com.drarovan.ramona.core.Element} under its short name. */
public interface Element extends com.drarovan.ramona.core.Element {
}
