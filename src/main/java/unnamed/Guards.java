package unnamed;

/** The checks of {@link Assertions}, under the name that its callers use. */
public class Guards extends Assertions {

    /** Hears every key event before its window handles it; none by default. */
    public static volatile FocusEventListener focusListener = event -> { };
}
