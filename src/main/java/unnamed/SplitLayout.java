package unnamed;

import com.drarovan.base.geom.Orientation;

/** Two widgets side by side (or one above the other) with a splitter between them that the user can move. */
public class SplitLayout extends Panel {
    private final Orientation orientation;
    private final Widget first;
    private final Widget second;
    private double splitPosition;
    private int gap;
    private int splitterWidth = 1;

    protected SplitLayout(Orientation orientation, Widget first, Widget second) {
        this.orientation = orientation;
        this.first = first;
        this.second = second;
        setContent(LinearLayout.createWith(orientation, 0, first, second));
    }

    public static SplitLayout create(Orientation orientation, Widget first, Widget second) {
        return new SplitLayout(orientation, first, second);
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public Widget getFirst() {
        return first;
    }

    public Widget getSecond() {
        return second;
    }

    /** Where the splitter sits: the length of the first widget. */
    public double getSplitPosition() {
        return splitPosition;
    }

    public void setSplitPosition(double position) {
        this.splitPosition = Math.max(0, position);
    }

    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setSplitterWidth(int width) {
        this.splitterWidth = width;
    }

    public int getSplitterWidth() {
        return splitterWidth;
    }

    private SplitterSets sizeMode = SplitterSets.SPLITTER_SETS_FIRST_SIZE;

    /** Which part the splitter sizes; the other takes the rest of the room. */
    public SplitterSets getSizeMode() {
        return sizeMode;
    }

    public void setSizeMode(SplitterSets sizeMode) {
        this.sizeMode = sizeMode;
    }

    /** The group that holds the two parts side by side (the layout the splitter divides). */
    public Widget getRootGroup() {
        return getContent();
    }
}
