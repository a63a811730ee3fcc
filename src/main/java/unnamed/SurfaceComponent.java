package unnamed;

/** A component of a control surface that its listeners and handlers are attached to. */
public interface SurfaceComponent {

}
