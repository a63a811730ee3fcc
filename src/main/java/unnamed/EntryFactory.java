package unnamed;

/** Makes the matchers of a file search: a matcher for the paths below a root folder that a pattern names. */
public interface EntryFactory {
   SearchResult createMatcher(String root, String pattern);
}
