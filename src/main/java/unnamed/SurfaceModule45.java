/*
 * Holds the one SurfaceModule45 instance, passing "surface_module_45" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule45 extends SurfaceModule {
    public static final SurfaceModule45 INSTANCE = new SurfaceModule45();

    private SurfaceModule45() {
        super("surface_module_45");
    }
}
