package unnamed;

/** A component of a module; it is prepared before it is attached to the module. */
public abstract class ModuleComponent {
    /** Sets the component up before it is attached; sub classes add their own set-up. */
    protected void prepare() {
    }
}
