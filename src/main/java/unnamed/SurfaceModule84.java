/*
 * Holds the one SurfaceModule84 instance, passing "surface_module_84" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule84 extends SurfaceModule {
    public static final SurfaceModule84 INSTANCE = new SurfaceModule84();

    private SurfaceModule84() {
        super("surface_module_84");
    }
}
