package unnamed;

/** Gives the context at the root of the model a part belongs to. */
public interface RootContextSource {
    /**
     * The root context of the model this part belongs to.
     */
    com.drarovan.ramona.core.ModelContext getRootContext();
}
