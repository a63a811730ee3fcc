/*
 * Holds the one SurfaceModule70 instance, passing "surface_module_70" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule70 extends SurfaceModule {
    public static final SurfaceModule70 INSTANCE = new SurfaceModule70();

    private SurfaceModule70() {
        super("surface_module_70");
    }
}
