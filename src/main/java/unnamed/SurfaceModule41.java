/*
 * Holds the one SurfaceModule41 instance, passing "surface_module_41" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule41 extends SurfaceModule {
    public static final SurfaceModule41 INSTANCE = new SurfaceModule41();

    private SurfaceModule41() {
        super("surface_module_41");
    }
}
