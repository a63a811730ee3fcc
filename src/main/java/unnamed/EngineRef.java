package unnamed;

/** A reference to what the engine is given to work on, e.g. an {@link EngineDescriptor}. */
public interface EngineRef {
}
