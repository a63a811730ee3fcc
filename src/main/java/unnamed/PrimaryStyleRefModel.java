package unnamed;

/** The primary style a binding refers to, by the name the theme gives it. */
public interface PrimaryStyleRefModel {
    /**
     * The name the theme gives the style; the binding finds it by this name.
     */
    String getStyleName();
}
