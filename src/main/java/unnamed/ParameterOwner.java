package unnamed;

/** An object of the model whose parameters a {@link ParameterSetDefinition} reads and sets by their ids. */
public interface ParameterOwner extends com.drarovan.ramona.core.CoreObject {
}
