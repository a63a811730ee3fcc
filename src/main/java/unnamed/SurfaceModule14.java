/*
 * Module type surface_module_14: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule14 extends SurfaceModule {
    public static final SurfaceModule14 INSTANCE = new SurfaceModule14();

    private SurfaceModule14() {
        super("surface_module_14");
    }
}
