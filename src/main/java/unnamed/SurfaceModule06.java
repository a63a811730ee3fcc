/*
 * Module type surface_module_06: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule06 extends SurfaceModule {
    public static final SurfaceModule06 INSTANCE = new SurfaceModule06();

    private SurfaceModule06() {
        super("surface_module_06");
    }
}
