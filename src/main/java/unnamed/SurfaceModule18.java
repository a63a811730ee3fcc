/*
 * Module type surface_module_18: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule18 extends SurfaceModule {
    public static final SurfaceModule18 INSTANCE = new SurfaceModule18();

    private SurfaceModule18() {
        super("surface_module_18");
    }
}
