/*
 * Holds the one SurfaceModule55 instance, passing "surface_module_55" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule55 extends SurfaceModule {
    public static final SurfaceModule55 INSTANCE = new SurfaceModule55();

    private SurfaceModule55() {
        super("surface_module_55");
    }
}
