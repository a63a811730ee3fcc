package unnamed;

import com.drarovan.flt.widget.theme.WidgetStyleType;

/** The style type of the theme's text styles, which style settings hold. */
public class TextStyleType extends WidgetStyleType {
    public static final TextStyleType INSTANCE = new TextStyleType();

    private TextStyleType() {
        super("text_style");
    }

    @Override
    public Class getStateClass() {
        return TextStyle.class;
    }
}
