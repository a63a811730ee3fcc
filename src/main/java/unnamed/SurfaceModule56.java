/*
 * Holds the one SurfaceModule56 instance, passing "surface_module_56" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule56 extends SurfaceModule {
    public static final SurfaceModule56 INSTANCE = new SurfaceModule56();

    private SurfaceModule56() {
        super("surface_module_56");
    }
}
