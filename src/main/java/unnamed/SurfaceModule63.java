/*
 * Holds the one SurfaceModule63 instance, passing "surface_module_63" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule63 extends SurfaceModule {
    public static final SurfaceModule63 INSTANCE = new SurfaceModule63();

    private SurfaceModule63() {
        super("surface_module_63");
    }
}
