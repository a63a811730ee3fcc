/*
 * Holds the one SurfaceModule34 instance, passing "surface_module_34" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule34 extends SurfaceModule {
    public static final SurfaceModule34 INSTANCE = new SurfaceModule34();

    private SurfaceModule34() {
        super("surface_module_34");
    }
}
