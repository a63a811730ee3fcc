/*
 * Holds the one SurfaceModule64 instance, passing "surface_module_64" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule64 extends SurfaceModule {
    public static final SurfaceModule64 INSTANCE = new SurfaceModule64();

    private SurfaceModule64() {
        super("surface_module_64");
    }
}
