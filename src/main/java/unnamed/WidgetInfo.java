package unnamed;

/**
 * What is known of a widget type: its name, and the checks of its generated code (flag "ramona-code-gen"),
 * stated inside {@code assert}; a check returns its condition and a failed one is logged.
 */
public class WidgetInfo {
    private final String name;

    public WidgetInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean check(String flag, Severity severity, boolean condition, String message) {
        return Assertions.check(condition, name + " " + flag + " (" + severity + ") " + message);
    }
}
