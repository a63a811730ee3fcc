/*
 * Holds the one SurfaceModule75 instance, passing "surface_module_75" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule75 extends SurfaceModule {
    public static final SurfaceModule75 INSTANCE = new SurfaceModule75();

    private SurfaceModule75() {
        super("surface_module_75");
    }
}
