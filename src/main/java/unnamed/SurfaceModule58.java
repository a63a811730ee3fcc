/*
 * Holds the one SurfaceModule58 instance, passing "surface_module_58" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule58 extends SurfaceModule {
    public static final SurfaceModule58 INSTANCE = new SurfaceModule58();

    private SurfaceModule58() {
        super("surface_module_58");
    }
}
