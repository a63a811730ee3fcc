/*
 * Holds the one SurfaceModule44 instance, passing "surface_module_44" to SurfaceModule.
 */
package unnamed;

public class SurfaceModule44 extends SurfaceModule {
    public static final SurfaceModule44 INSTANCE = new SurfaceModule44();

    private SurfaceModule44() {
        super("surface_module_44");
    }
}
