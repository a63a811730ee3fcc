package unnamed;

/**
 * How a style settings group holds a style, under the names the dialog styles use: a shared setting refers to a
 * style other styles may use too ({@link ParamScope#SHARED}), a strong one owns it ({@link ReferenceKind#STRONG}).
 */
public final class SettingScope {
    public static final ParamScope SHARED = ParamScope.SHARED;
    public static final ReferenceKind STRONG = ReferenceKind.STRONG;

    private SettingScope() {
    }
}
