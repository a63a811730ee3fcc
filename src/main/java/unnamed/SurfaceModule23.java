/*
 * Module type surface_module_23: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule23 extends SurfaceModule {
    public static final SurfaceModule23 INSTANCE = new SurfaceModule23();

    private SurfaceModule23() {
        super("surface_module_23");
    }
}
