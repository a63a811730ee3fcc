/*
 * Holds the one SurfaceModule71 instance, passing "surface_module_71" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule71 extends SurfaceModule {
    public static final SurfaceModule71 INSTANCE = new SurfaceModule71();

    private SurfaceModule71() {
        super("surface_module_71");
    }
}
