package unnamed;

/** A node of the model that holds a parameter. */
public interface ParameterNode {
}
