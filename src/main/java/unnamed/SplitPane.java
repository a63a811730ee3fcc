package unnamed;

import com.drarovan.base.geom.Orientation;

/** A split layout whose splitter sets the proportion of one part (the compact browser's sections over its results). */
public class SplitPane extends SplitLayout {
    private SplitMode splitMode = SplitMode.SPLITTER_SETS_SECOND_PROPORTION;

    protected SplitPane(Orientation orientation, Widget first, Widget second) {
        super(orientation, first, second);
    }

    public static SplitPane create(Orientation orientation, Widget first, Widget second) {
        return new SplitPane(orientation, first, second);
    }

    public SplitMode getSplitMode() {
        return splitMode;
    }

    public void setSplitMode(SplitMode splitMode) {
        this.splitMode = splitMode;
    }

    /** Places the splitter at the proportion (0..1) of the pane. */
    public void setProportion(double proportion) {
        setSplitPosition(proportion);
    }

    public void setSplitterSize(int size) {
        setSplitterWidth(size);
    }
}
