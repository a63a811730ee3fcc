/*
 * Module type surface_module_17: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule17 extends SurfaceModule {
    public static final SurfaceModule17 INSTANCE = new SurfaceModule17();

    private SurfaceModule17() {
        super("surface_module_17");
    }
}
