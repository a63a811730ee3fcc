/*
 * Module type surface_module_04: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule04 extends SurfaceModule {
    public static final SurfaceModule04 INSTANCE = new SurfaceModule04();

    private SurfaceModule04() {
        super("surface_module_04");
    }
}
