/*
 * Module type surface_module_28: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule28 extends SurfaceModule {
    public static final SurfaceModule28 INSTANCE = new SurfaceModule28();

    private SurfaceModule28() {
        super("surface_module_28");
    }
}
