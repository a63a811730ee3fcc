/*
 * Keeps, in one static map guarded by the class lock, a list for each lower-cased word of the
 * other words added with it. A call to add fills these lists in both directions, and get and
 * contains look words up by lower case.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Words a search also finds for a word (both ways), by lower case. */
public final class SynonymTable {
    private static final Map<String, List<String>> synonyms = new HashMap<>();

    private SynonymTable() {
    }

    /** Makes the words synonyms of each other. */
    public static synchronized void add(final String... words) {
        for (final String word : words) {
            final List<String> list = synonyms.computeIfAbsent(word.toLowerCase(Locale.ROOT), k -> new ArrayList<>());
            for (final String other : words) {
                final String lowerCase = other.toLowerCase(Locale.ROOT);
                // Skips the word itself and any repeat, so add("Car", "car") leaves "car" with an
                // empty list, which contains still reports as present.
                if (!lowerCase.equals(word.toLowerCase(Locale.ROOT)) && !list.contains(lowerCase)) {
                    list.add(lowerCase);
                }
            }
        }
    }

    public static synchronized Collection get(final String token) {
        final List<String> list = synonyms.get(token.toLowerCase(Locale.ROOT));
        // Returns a copy, so callers cannot change the table; an unknown token gets an empty list.
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    public static synchronized boolean contains(final String token) {
        return synonyms.containsKey(token.toLowerCase(Locale.ROOT));
    }
}
