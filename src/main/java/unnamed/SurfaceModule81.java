/*
 * Holds the one SurfaceModule81 instance, passing "surface_module_81" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule81 extends SurfaceModule {
    public static final SurfaceModule81 INSTANCE = new SurfaceModule81();

    private SurfaceModule81() {
        super("surface_module_81");
    }
}
