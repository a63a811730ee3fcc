package unnamed;

/**
 * A signal that a model object can fire.
 */
public interface ModelSignal extends ModelNode {
}
