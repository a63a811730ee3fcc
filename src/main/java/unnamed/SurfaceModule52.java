/*
 * Holds the one SurfaceModule52 instance, passing "surface_module_52" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule52 extends SurfaceModule {
    public static final SurfaceModule52 INSTANCE = new SurfaceModule52();

    private SurfaceModule52() {
        super("surface_module_52");
    }
}
