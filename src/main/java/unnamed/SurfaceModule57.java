/*
 * Holds the one SurfaceModule57 instance, passing "surface_module_57" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule57 extends SurfaceModule {
    public static final SurfaceModule57 INSTANCE = new SurfaceModule57();

    private SurfaceModule57() {
        super("surface_module_57");
    }
}
