/*
 * Holds the one SurfaceModule67 instance, passing "surface_module_67" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule67 extends SurfaceModule {
    public static final SurfaceModule67 INSTANCE = new SurfaceModule67();

    private SurfaceModule67() {
        super("surface_module_67");
    }
}
