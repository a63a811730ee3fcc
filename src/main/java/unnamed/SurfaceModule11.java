/*
 * Module type surface_module_11: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule11 extends SurfaceModule {
    public static final SurfaceModule11 INSTANCE = new SurfaceModule11();

    private SurfaceModule11() {
        super("surface_module_11");
    }
}
