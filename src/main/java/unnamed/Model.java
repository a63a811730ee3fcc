package unnamed;

/** A part of the model that a view shows: {@link com.drarovan.ramona.core.Model} under its short name. */
public interface Model extends com.drarovan.ramona.core.Model {
}
