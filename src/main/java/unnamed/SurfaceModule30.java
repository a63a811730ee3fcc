/*
 * Module type surface_module_30: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule30 extends SurfaceModule {
    public static final SurfaceModule30 INSTANCE = new SurfaceModule30();

    private SurfaceModule30() {
        super("surface_module_30");
    }
}
