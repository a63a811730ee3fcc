package unnamed;

import com.drarovan.flt.app.AppContext;

/** The colors of the program's theme that widgets paint with where their style gives none. */
public final class Colors {
    private Colors() {
    }

    /** The theme's foreground color (texts and icons); white where no theme is loaded. */
    public static ObjectValue get() {
        final AppContext context = AppContext.getInstance();
        return context != null && context.getTheme() != null
                ? context.getTheme().getColors().foreground().getColor() : ObjectValue.WHITE;
    }
}
