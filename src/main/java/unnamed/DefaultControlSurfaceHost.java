/*
 * A control surface host that only passes its name to the base class.
 */
package unnamed;

public class DefaultControlSurfaceHost extends ControlSurfaceHost {
    public DefaultControlSurfaceHost(String name) {
        super(name);
    }
}
