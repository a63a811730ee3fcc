package unnamed;

/** A component that is attached to a {@link ModuleContext}. */
public interface ModuleAttachable {
    void attach(ModuleContext context);
}
