/*
 * Holds the one SurfaceModule65 instance, passing "surface_module_65" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule65 extends SurfaceModule {
    public static final SurfaceModule65 INSTANCE = new SurfaceModule65();

    private SurfaceModule65() {
        super("surface_module_65");
    }
}
