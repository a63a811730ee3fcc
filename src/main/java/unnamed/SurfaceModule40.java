/*
 * Holds the one SurfaceModule40 instance, passing "surface_module_40" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule40 extends SurfaceModule {
    public static final SurfaceModule40 INSTANCE = new SurfaceModule40();

    private SurfaceModule40() {
        super("surface_module_40");
    }
}
