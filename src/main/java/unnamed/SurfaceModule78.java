/*
 * Holds the one SurfaceModule78 instance, passing "surface_module_78" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule78 extends SurfaceModule {
    public static final SurfaceModule78 INSTANCE = new SurfaceModule78();

    private SurfaceModule78() {
        super("surface_module_78");
    }
}
