/*
 * Holds the one SurfaceModule68 instance, passing "surface_module_68" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule68 extends SurfaceModule {
    public static final SurfaceModule68 INSTANCE = new SurfaceModule68();

    private SurfaceModule68() {
        super("surface_module_68");
    }
}
