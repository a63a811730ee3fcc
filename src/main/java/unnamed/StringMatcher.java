package unnamed;

/** Matches a lower case search query against a name: every word of the query must occur in the name. */
public final class StringMatcher {
    private StringMatcher() {
    }

    public static boolean matches(String lowerCaseQuery, String name) {
        if (name == null) {
            return false;
        }
        final String lowerName = name.toLowerCase();
        for (String word : lowerCaseQuery.trim().split("\\s+")) {
            if (!word.isEmpty() && !lowerName.contains(word)) {
                return false;
            }
        }
        return true;
    }
}
