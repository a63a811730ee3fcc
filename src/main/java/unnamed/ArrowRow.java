package unnamed;

import com.drarovan.base.geom.Orientation;

/** The previous and next buttons of the insert popup's header, side by side. */
public class ArrowRow extends LinearLayout {
    public static ArrowRow create() {
        final ArrowRow row = new ArrowRow();
        row.initOrientation(Orientation.HORIZONTAL);
        row.finishInitialization();
        return row;
    }

    protected ArrowRow() {
    }

    public void add(Arrow arrow) {
        addWidget(arrow);
    }
}
