/*
 * Holds the one SurfaceModule82 instance, passing "surface_module_82" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule82 extends SurfaceModule {
    public static final SurfaceModule82 INSTANCE = new SurfaceModule82();

    private SurfaceModule82() {
        super("surface_module_82");
    }
}
