/*
 * Module type surface_module_22: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule22 extends SurfaceModule {
    public static final SurfaceModule22 INSTANCE = new SurfaceModule22();

    private SurfaceModule22() {
        super("surface_module_22");
    }
}
