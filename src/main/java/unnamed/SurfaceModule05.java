/*
 * Module type surface_module_05: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule05 extends SurfaceModule {
    public static final SurfaceModule05 INSTANCE = new SurfaceModule05();

    private SurfaceModule05() {
        super("surface_module_05");
    }
}
