/*
 * Holds the one SurfaceModule38 instance, passing "surface_module_38" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule38 extends SurfaceModule {
    public static final SurfaceModule38 INSTANCE = new SurfaceModule38();

    private SurfaceModule38() {
        super("surface_module_38");
    }
}
