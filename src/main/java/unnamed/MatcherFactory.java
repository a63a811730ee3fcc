package unnamed;

/** Makes the matcher for a search text. */
public interface MatcherFactory {
    MatcherFactory DEFAULT = (mode, text) -> SearchResult.forText(mode, text);

    SearchResult create(MatchMode mode, String text);
}
