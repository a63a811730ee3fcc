package unnamed;

/** The model a view shows and that view groups of a theme stand for. */
public interface ViewModel {
    /** Sets the holder that owns this model and the store it keeps it in; a model that is no model object has none. */
    default void bind(ValueStore store, com.drarovan.ramona.core.DeviceContext owner) {
        if (this instanceof com.drarovan.ramona.core.DeviceContext) {
            ((com.drarovan.ramona.core.DeviceContext) this).setOwner(store, owner);
        }
    }
}
