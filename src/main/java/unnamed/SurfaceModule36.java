/*
 * Holds the one SurfaceModule36 instance, passing "surface_module_36" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule36 extends SurfaceModule {
    public static final SurfaceModule36 INSTANCE = new SurfaceModule36();

    private SurfaceModule36() {
        super("surface_module_36");
    }
}
