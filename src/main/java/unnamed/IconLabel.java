package unnamed;

import com.drarovan.base.geom.Alignment;

/** A label that shows an icon, placed in its room by its alignment. */
public class IconLabel extends Panel {
    private final IconSource icon;
    private Alignment alignment = Alignment.LEFT;

    protected IconLabel(IconSource icon) {
        this.icon = icon;
    }

    public static IconLabel forIcon(IconSource icon) {
        return new IconLabel(icon);
    }

    public IconSource getIcon() {
        return icon;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }
}
