package unnamed;

/**
 * The settings a controller keeps in the document it is connected to.
 */
public class ControlSurfaceState {
}
