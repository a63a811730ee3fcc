/*
 * Holds the one SurfaceModule73 instance, passing "surface_module_73" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule73 extends SurfaceModule {
    public static final SurfaceModule73 INSTANCE = new SurfaceModule73();

    private SurfaceModule73() {
        super("surface_module_73");
    }
}
