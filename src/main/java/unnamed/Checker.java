package unnamed;

/**
 * The checks of a module's generated code reported under a {@link Domain}, stated inside {@code assert}: a check
 * returns its condition and a failed one is logged with the domain, flag and severity.
 */
public class Checker extends FeatureFlags {
    public Checker(String owner) {
        super(owner);
    }
}
