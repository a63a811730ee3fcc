/*
 * Holds the one SurfaceModule62 instance, passing "surface_module_62" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule62 extends SurfaceModule {
    public static final SurfaceModule62 INSTANCE = new SurfaceModule62();

    private SurfaceModule62() {
        super("surface_module_62");
    }
}
