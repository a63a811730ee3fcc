/*
 * Module type surface_module_10: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule10 extends SurfaceModule {
    public static final SurfaceModule10 INSTANCE = new SurfaceModule10();

    private SurfaceModule10() {
        super("surface_module_10");
    }
}
