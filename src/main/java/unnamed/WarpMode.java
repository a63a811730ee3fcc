/*
 * Declares no enum of its own: each constant is the very WarpMode2 value, so WarpMode.RAW ==
 * WarpMode2.RAW holds. The private constructor keeps the class from being instantiated.
 */
package unnamed;

/** The warp modes under their other name (see {@link WarpMode2}). */
public final class WarpMode {
    public static final WarpMode2 RAW = WarpMode2.RAW;
    public static final WarpMode2 REPITCH = WarpMode2.REPITCH;
    public static final WarpMode2 STRETCH = WarpMode2.STRETCH;
    public static final WarpMode2 SLICE = WarpMode2.SLICE;
    public static final WarpMode2 CYCLIC = WarpMode2.CYCLIC;
    public static final WarpMode2 ELASTIQUE = WarpMode2.ELASTIQUE;
    public static final WarpMode2 ELASTIQUE_PRO = WarpMode2.ELASTIQUE_PRO;

    private WarpMode() {
    }
}
