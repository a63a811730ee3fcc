package unnamed;

import java.util.List;

/** Chooses the widget a key goes to among the focus candidates of a panel. */
public interface FocusStrategy {
    /** The first candidate that takes the key; null when none does. */
    FocusStrategy FIRST_ACCEPTING = (request, candidates) -> {
        for (Object candidate : candidates) {
            if (((Widget) candidate).accepts(request)) {
                return candidate;
            }
        }
        return null;
    };

    Object choose(FocusQuery request, List candidates);
}
