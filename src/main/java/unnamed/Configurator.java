package unnamed;

import java.util.List;
import java.util.function.Predicate;

/**
 * Sets up the windows a panel shows: a rule closes the open windows it matches (so that only one of a kind is
 * shown), a window added is opened.
 */
public class Configurator {
    private final List<Window> open;

    /** @param open the open windows, to which the windows added here are added */
    public Configurator(List<Window> open) {
        this.open = open;
    }

    /** The rule that closes the open windows the filter matches. */
    public Rule add(Predicate<Window> filter) {
        return new Rule(filter);
    }

    /** Applies the rule: the open windows it matches are closed. */
    public void add(Rule rule) {
        for (Window window : open.toArray(new Window[0])) {
            if (rule.filter.test(window)) {
                window.closePanel();
            }
        }
    }

    /** Opens the window. */
    public void add(Window window) {
        if (!open.contains(window)) {
            open.add(window);
            window.openWindow();
        }
    }

    /** Closes the windows that a filter matches. */
    public static final class Rule {
        final Predicate<Window> filter;

        Rule(Predicate<Window> filter) {
            this.filter = filter;
        }
    }
}
