/*
 * Holds the one SurfaceModule43 instance, passing "surface_module_43" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule43 extends SurfaceModule {
    public static final SurfaceModule43 INSTANCE = new SurfaceModule43();

    private SurfaceModule43() {
        super("surface_module_43");
    }
}
