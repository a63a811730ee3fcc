/*
 * Shared orderings of browser list items; FOLDERS accepts only BrowsableFolder items and sorts
 * them by name.
 */
package unnamed;

/** The orders of the browser's items. */
public final class ItemFilters {
    /** Folders by name, ignoring case first. */
    public static final ItemComparatorFilter FOLDERS = new ItemComparatorFilter() {
        @Override
        public boolean accepts(ListItem item) {
            return item instanceof BrowsableFolder;
        }

        @Override
        public int compare(Object o1, Object o2) {
            final String a = ((ListItem) o1).getName();
            final String b = ((ListItem) o2).getName();
            final int result = a.compareToIgnoreCase(b);
            // Ties under case-insensitive order fall back to case-sensitive order, e.g. "Drums"
            // before "drums", so only equal names compare as 0.
            return result != 0 ? result : a.compareTo(b);
        }
    };

    private ItemFilters() {
    }
}
