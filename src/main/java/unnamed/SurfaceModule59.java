/*
 * Holds the one SurfaceModule59 instance, passing "surface_module_59" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule59 extends SurfaceModule {
    public static final SurfaceModule59 INSTANCE = new SurfaceModule59();

    private SurfaceModule59() {
        super("surface_module_59");
    }
}
