package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Words a search leaves out: names that start with one of them are not found. */
public final class StopWordList {
    private final List<String> words = new ArrayList<>();

    public StopWordList(final String... words) {
        for (final String word : words) {
            add(word);
        }
    }

    public void add(final String word) {
        words.add(word.toLowerCase(Locale.ROOT));
    }

    public boolean startsWithStopWord(final String name) {
        final String lowerCase = name.toLowerCase(Locale.ROOT);
        for (final String word : words) {
            if (lowerCase.startsWith(word)) {
                return true;
            }
        }
        return false;
    }
}
