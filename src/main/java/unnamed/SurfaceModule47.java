/*
 * Holds the one SurfaceModule47 instance, passing "surface_module_47" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule47 extends SurfaceModule {
    public static final SurfaceModule47 INSTANCE = new SurfaceModule47();

    private SurfaceModule47() {
        super("surface_module_47");
    }
}
