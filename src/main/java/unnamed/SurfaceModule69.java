/*
 * Holds the one SurfaceModule69 instance, passing "surface_module_69" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule69 extends SurfaceModule {
    public static final SurfaceModule69 INSTANCE = new SurfaceModule69();

    private SurfaceModule69() {
        super("surface_module_69");
    }
}
