/*
 * Module type surface_module_29: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule29 extends SurfaceModule {
    public static final SurfaceModule29 INSTANCE = new SurfaceModule29();

    private SurfaceModule29() {
        super("surface_module_29");
    }
}
