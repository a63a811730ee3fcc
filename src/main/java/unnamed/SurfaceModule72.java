/*
 * Holds the one SurfaceModule72 instance, passing "surface_module_72" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule72 extends SurfaceModule {
    public static final SurfaceModule72 INSTANCE = new SurfaceModule72();

    private SurfaceModule72() {
        super("surface_module_72");
    }
}
