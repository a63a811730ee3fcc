/*
 * Module type surface_module_19: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule19 extends SurfaceModule {
    public static final SurfaceModule19 INSTANCE = new SurfaceModule19();

    private SurfaceModule19() {
        super("surface_module_19");
    }
}
