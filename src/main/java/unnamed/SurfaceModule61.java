/*
 * Holds the one SurfaceModule61 instance, passing "surface_module_61" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule61 extends SurfaceModule {
    public static final SurfaceModule61 INSTANCE = new SurfaceModule61();

    private SurfaceModule61() {
        super("surface_module_61");
    }
}
