package unnamed;

/** A model that another part hands its requests on to: the source model and the context it stands for. */
public interface DelegateModel extends SourceModel, com.drarovan.ramona.core.ModelContext {
}
