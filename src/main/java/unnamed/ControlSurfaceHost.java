package unnamed;

/** Describes the control surface editor module by its name: the checks of its generated code. */
public abstract class ControlSurfaceHost extends ModuleDescriptor {
    protected ControlSurfaceHost(String name) {
        super(name);
    }
}
