/*
 * Module type surface_module_20: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule20 extends SurfaceModule {
    public static final SurfaceModule20 INSTANCE = new SurfaceModule20();

    private SurfaceModule20() {
        super("surface_module_20");
    }
}
