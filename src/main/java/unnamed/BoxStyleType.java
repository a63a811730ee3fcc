package unnamed;

import com.drarovan.flt.widget.theme.WidgetStyleType;

/** The style type of the theme's box styles (frames, contents, sections), which style settings hold. */
public class BoxStyleType extends WidgetStyleType {
    public static final BoxStyleType INSTANCE = new BoxStyleType();

    private BoxStyleType() {
        super("box_style");
    }

    @Override
    public Class getStateClass() {
        return BoxStyle.class;
    }
}
