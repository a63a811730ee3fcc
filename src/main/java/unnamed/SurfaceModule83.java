/*
 * Holds the one SurfaceModule83 instance, passing "surface_module_83" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule83 extends SurfaceModule {
    public static final SurfaceModule83 INSTANCE = new SurfaceModule83();

    private SurfaceModule83() {
        super("surface_module_83");
    }
}
