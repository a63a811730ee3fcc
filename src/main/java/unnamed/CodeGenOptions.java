package unnamed;

/** The checks of the generated code of a theme module, stated inside {@code assert}. */
public class CodeGenOptions extends FeatureFlags {
    CodeGenOptions(String owner) {
        super(owner);
    }

    public boolean getBoolean(String flag, Version severity, boolean condition, String message) {
        return isEnabled(flag, FlagSeverity.valueOf(severity.name()), condition, message);
    }
}
