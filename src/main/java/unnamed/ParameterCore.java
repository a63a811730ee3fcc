package unnamed;

/** The core of a parameter: the copy of it the engine and the parameter's consumers read. */
public abstract class ParameterCore extends ModelObject implements CoreRef, CoreSource, ParameterConsumerSource {
    protected ParameterCore() {
    }
}
