package unnamed;

import com.drarovan.flt.widget.theme.WidgetStyleType;

/** The style type of the theme's dialog styles, which style settings hold. */
public class DialogStyleType extends WidgetStyleType {
    public static final DialogStyleType INSTANCE = new DialogStyleType();

    private DialogStyleType() {
        super("dialog_style");
    }

    @Override
    public Class getStateClass() {
        return DialogStyle.class;
    }
}
