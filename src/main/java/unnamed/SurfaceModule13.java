/*
 * Module type surface_module_13: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule13 extends SurfaceModule {
    public static final SurfaceModule13 INSTANCE = new SurfaceModule13();

    private SurfaceModule13() {
        super("surface_module_13");
    }
}
