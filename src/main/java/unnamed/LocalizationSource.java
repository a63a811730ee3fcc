package unnamed;

/**
 * A localization source describes the interface for the source of
 * localization data.
 */
public interface LocalizationSource {
    /**
     * Visits the localization instances in the source. The source
     * can visit a set of stores with individual keys, organized
     * in groups.
     *
     * @param visitor the visitor.
     */
    void visit(LocalizationVisitor visitor);
}
