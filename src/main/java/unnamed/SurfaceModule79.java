/*
 * Holds the one SurfaceModule79 instance, passing "surface_module_79" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule79 extends SurfaceModule {
    public static final SurfaceModule79 INSTANCE = new SurfaceModule79();

    private SurfaceModule79() {
        super("surface_module_79");
    }
}
