/*
 * Module type surface_module_15: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule15 extends SurfaceModule {
    public static final SurfaceModule15 INSTANCE = new SurfaceModule15();

    private SurfaceModule15() {
        super("surface_module_15");
    }
}
