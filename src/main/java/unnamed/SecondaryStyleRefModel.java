package unnamed;

/** The secondary style a binding refers to, by the name the theme gives it. */
public interface SecondaryStyleRefModel {
    String getStyleName();
}
