/*
 * Holds the one SurfaceModule80 instance, passing "surface_module_80" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule80 extends SurfaceModule {
    public static final SurfaceModule80 INSTANCE = new SurfaceModule80();

    private SurfaceModule80() {
        super("surface_module_80");
    }
}
