package unnamed;

/** How a style setting is held: a shared setting refers to a style that other styles may use too. */
public enum ParamScope {
    SHARED
}
