package unnamed;

import com.drarovan.windowing_system.Icon;

import java.io.File;

/** An icon drawn from an SVG file of the user interface's folder. */
public class SvgIcon extends Panel {
    private final Icon icon;

    protected SvgIcon(Icon icon) {
        this.icon = icon;
    }

    /** The icon of the file of that name in the user interface's folder. */
    public static SvgIcon load(String name) {
        return new SvgIcon(new Icon(FocusContext.getInstance().getUiRoot().getFile(name)));
    }

    public Icon getIcon() {
        return icon;
    }

    public File getFile() {
        return icon.getFile();
    }
}
