package unnamed;

/**
 * The checks of a module's generated code (flag "ramona-code-gen"), stated inside {@code assert}: a check returns
 * its condition and a failed one is logged with the module, flag and severity.
 */
public class FeatureFlags {
    private final String owner;

    FeatureFlags(String owner) {
        this.owner = owner;
    }

    public boolean isEnabled(String flag, FlagSeverity severity, boolean condition, String message) {
        return Assertions.check(condition, owner + " " + flag + " (" + severity + ") " + message);
    }

    public boolean check(String flag, Severity severity, boolean condition, String message) {
        return Assertions.check(condition, owner + " " + flag + " (" + severity + ") " + message);
    }
}
