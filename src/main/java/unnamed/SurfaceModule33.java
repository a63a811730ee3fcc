/*
 * Holds the one SurfaceModule33 instance, passing "surface_module_33" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule33 extends SurfaceModule {
    public static final SurfaceModule33 INSTANCE = new SurfaceModule33();

    private SurfaceModule33() {
        super("surface_module_33");
    }
}
