/*
 * Holds the one SurfaceModule77 instance, passing "surface_module_77" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule77 extends SurfaceModule {
    public static final SurfaceModule77 INSTANCE = new SurfaceModule77();

    private SurfaceModule77() {
        super("surface_module_77");
    }
}
