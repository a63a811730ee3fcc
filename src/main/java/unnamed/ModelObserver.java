package unnamed;

/** Observes a model or widget: the kind of listener that is told of its changes. */
public interface ModelObserver {
}
