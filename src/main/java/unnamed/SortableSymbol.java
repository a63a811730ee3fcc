package unnamed;

/** A symbol listed in a sorted order; local symbols come before the others (see SortOrderComparator). */
public interface SortableSymbol {
    /**
     * The key symbols are ordered by once their locality has been compared.
     */
    int getSortOrder();

    boolean isLocal();
}
