package unnamed;

/** Works out the gap a layout puts between its widgets, in place of the layout's own spacing rule. */
public interface SizeProvider {
    /** The gap in points for the layout's spacing and the scale its spacing is shown at. */
    long computeGap(int spacing, float spacingScale);
}
