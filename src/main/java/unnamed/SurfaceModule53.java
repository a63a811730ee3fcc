/*
 * Holds the one SurfaceModule53 instance, passing "surface_module_53" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule53 extends SurfaceModule {
    public static final SurfaceModule53 INSTANCE = new SurfaceModule53();

    private SurfaceModule53() {
        super("surface_module_53");
    }
}
