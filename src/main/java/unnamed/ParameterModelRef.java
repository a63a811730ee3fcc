package unnamed;

/** A reference to the model of a parameter: the type that describes it. */
public interface ParameterModelRef {
}
