package unnamed;

/**
 * Hears the changes of a list of the model (the children of a container), under the name its callers use.
 */
public interface ListListener extends ListChangeListener {
}
