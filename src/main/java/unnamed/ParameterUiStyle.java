package unnamed;

/** The look of the parameter controls, a style of the theme found by name like the others. */
public class ParameterUiStyle extends Style {
    public ParameterUiStyle(String name) {
        // Only the name sets this style apart; Style's second argument is null.
        super(name, null);
    }
}
