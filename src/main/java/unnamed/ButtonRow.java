package unnamed;

import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.Side;
import com.drarovan.ramona.core.Property;

/** A content with a fold button at one side of it; the button is bound to a setting it toggles. */
public class ButtonRow extends LinearLayout {
    private final Folder button = Folder.create();

    public static ButtonRow create(Widget content, Side side) {
        final ButtonRow row = new ButtonRow();
        row.initOrientation(side == Side.TOP || side == Side.BOTTOM ? Orientation.VERTICAL : Orientation.HORIZONTAL);
        row.finishInitialization();
        row.button.setIconPath(side == Side.TOP || side == Side.LEFT ? "fold_up.svg" : "fold_down.svg");
        if (side == Side.TOP || side == Side.LEFT) {
            row.addWidget(row.button);
            row.addWidget(content);
        } else {
            row.addWidget(content);
            row.addWidget(row.button);
        }
        return row;
    }

    protected ButtonRow() {
    }

    /** The fold button as a property: bound to a setting, a press toggles it. */
    public Property getButton() {
        return button.getButton();
    }
}
