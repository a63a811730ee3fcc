package unnamed;

import com.drarovan.base.geom.Orientation;

/** The widgets of a tab title of the insert popup, side by side. */
public class Row extends LinearLayout {
    public static Row create() {
        final Row row = new Row();
        row.initOrientation(Orientation.HORIZONTAL);
        row.finishInitialization();
        return row;
    }

    protected Row() {
    }
}
