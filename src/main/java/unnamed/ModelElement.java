package unnamed;

/** An element of the model that can be duplicated: {@link com.drarovan.ramona.core.ModelElement} under its short name. */
public interface ModelElement extends com.drarovan.ramona.core.ModelElement {
}
