package unnamed;

import java.util.Comparator;

/** A view of a component (a device or plug-in as listed), ordered by its name. */
public interface ComponentView {
    /** Orders component views by name, ignoring case first. */
    Comparator<Object> COMPARATOR = (a, b) -> {
        final String nameA = ((ComponentView) a).getName();
        final String nameB = ((ComponentView) b).getName();
        final int result = nameA.compareToIgnoreCase(nameB);
        return result != 0 ? result : nameA.compareTo(nameB);
    };

    String getName();
}
