/*
 * Holds the one SurfaceModule76 instance, passing "surface_module_76" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule76 extends SurfaceModule {
    public static final SurfaceModule76 INSTANCE = new SurfaceModule76();

    private SurfaceModule76() {
        super("surface_module_76");
    }
}
