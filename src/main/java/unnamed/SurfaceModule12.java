/*
 * Module type surface_module_12: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule12 extends SurfaceModule {
    public static final SurfaceModule12 INSTANCE = new SurfaceModule12();

    private SurfaceModule12() {
        super("surface_module_12");
    }
}
