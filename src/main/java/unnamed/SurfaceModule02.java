/*
 * Module type surface_module_02: one instance, base phases kept unchanged.
 */
package unnamed;

public class SurfaceModule02 extends SurfaceModule {
    public static final SurfaceModule02 INSTANCE = new SurfaceModule02();

    private SurfaceModule02() {
        super("surface_module_02");
    }
}
