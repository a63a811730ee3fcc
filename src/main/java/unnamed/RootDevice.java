package unnamed;

/** The device at the root of a device tree: the context its parameters and sub devices live in. */
public interface RootDevice extends com.drarovan.ramona.core.ModelContext {
}
