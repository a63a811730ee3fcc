package unnamed;

/**
 * Marks a theme style that draws curves and their points (automation, expressions). Such a style is what the value
 * event timeline styles hold in their slots and hand to their states.
 */
public interface CurveStyleMarker extends CurvePointOps, com.drarovan.flt.widget.theme.ThemeParameter {
}
