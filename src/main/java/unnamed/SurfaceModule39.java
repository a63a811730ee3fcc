/*
 * Holds the one SurfaceModule39 instance, passing "surface_module_39" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule39 extends SurfaceModule {
    public static final SurfaceModule39 INSTANCE = new SurfaceModule39();

    private SurfaceModule39() {
        super("surface_module_39");
    }
}
