package unnamed;

/** The checks of the generated code of a library module, stated inside {@code assert}. */
public class FeatureChecker extends FeatureFlags {
    FeatureChecker(String owner) {
        super(owner);
    }

    public boolean isFeatureAvailable(String flag, VersionLevel level, boolean condition, String message) {
        return isEnabled(flag, FlagSeverity.valueOf(level.name()), condition, message);
    }
}
