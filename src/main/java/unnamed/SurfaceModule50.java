/*
 * Holds the one SurfaceModule50 instance, passing "surface_module_50" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule50 extends SurfaceModule {
    public static final SurfaceModule50 INSTANCE = new SurfaceModule50();

    private SurfaceModule50() {
        super("surface_module_50");
    }
}
