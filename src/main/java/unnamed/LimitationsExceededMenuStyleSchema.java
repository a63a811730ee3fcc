package unnamed;

import com.drarovan.flt.widget.theme.WidgetStyleType;

/** The style type of the menu shown when limitations are exceeded, which the float widget theme holds in its setting "limitations_exceeded_menu_style". */
public class LimitationsExceededMenuStyleSchema extends WidgetStyleType {
    public static final LimitationsExceededMenuStyleSchema INSTANCE = new LimitationsExceededMenuStyleSchema();

    private LimitationsExceededMenuStyleSchema() {
        super("limitations_exceeded_menu_style");
    }
}
