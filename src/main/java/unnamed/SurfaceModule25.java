/*
 * Module type surface_module_25: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule25 extends SurfaceModule {
    public static final SurfaceModule25 INSTANCE = new SurfaceModule25();

    private SurfaceModule25() {
        super("surface_module_25");
    }
}
