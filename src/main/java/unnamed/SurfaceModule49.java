/*
 * Holds the one SurfaceModule49 instance, passing "surface_module_49" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule49 extends SurfaceModule {
    public static final SurfaceModule49 INSTANCE = new SurfaceModule49();

    private SurfaceModule49() {
        super("surface_module_49");
    }
}
