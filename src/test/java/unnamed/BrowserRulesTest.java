/*
 * Checks four rules of the browser's lists. A mapped index searches and resolves by its shown
 * names, session tracks sort with group tracks first, a bounded list keeps only the greatest names
 * below its limit, and a lookup filter matches a whole name or a part of it. ListIndex is a
 * minimal index over plain names, used as the index that gets wrapped.
 */
package unnamed;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** Rules the browser's lists rest on: name search through a mapped index, track order, bounded lists. */
class BrowserRulesTest {

    /** A plain index over a list of names. */
    private static final class ListIndex implements NameIndex {
        private final List<String> names;

        ListIndex(String... names) {
            this.names = Arrays.asList(names);
        }

        @Override public int indexOf(String name) { return names.indexOf(name); }
        @Override public int unsupportedLookup(String query) { throw new IllegalStateException(); }
        @Override public String nameAt(int index) { return names.get(index); }
        @Override public ValueCurveBase resolveList(List<String> list) { throw new IllegalStateException(); }
        @Override public void flush() { }

        @Override
        public SearchResult search(String query) {
            final IntList result = new IntList();
            // Only the query is lowercased; the names are matched as stored.
            forEachName((i, n) -> { if (StringMatcher.matches(query.toLowerCase(), n)) result.add(i); });
            return SearchResult.create(this, query.toLowerCase(), result);
        }

        @Override
        public void forEachName(IndexedNameVisitor visitor) {
            for (int i = 0; i < names.size(); ++i) {
                visitor.visit(i, names.get(i));
            }
        }
    }

    @Test
    void mappedIndexSearchesAndFindsByShownNames() {
        // Only keys is mapped; bass and pad keep their own names.
        final NameIndex index = MappedNameIndex.wrap(new ListIndex("bass", "keys", "pad"), Map.of("keys", "Piano & Keys"));
        final SearchResult result = index.search("PIANO");
        // The upper-case query finds the shown name at index 1, not bass at 0.
        assertTrue(result.matches(1));
        assertFalse(result.matches(0));
        assertEquals(1, index.indexOf("Piano & Keys"));
        assertEquals("Piano & Keys", index.nameAt(1));
        assertEquals("pad", index.nameAt(2));
    }

    @Test
    void groupTracksComeFirstFoldedFirstThenByName() {
        final GroupTrack open = new GroupTrack("Drums");
        final GroupTrack folded = new GroupTrack("Zither");
        folded.trackState().setFolded(true);
        final List<SessionItem> tracks = new ArrayList<>(List.of(new SessionItem("bass"), new SessionItem("Alto"), open, folded));
        tracks.sort(new SessionTrackComparator());
        // The folded group Zither sorts before the open Drums despite its name; the plain items
        // follow by name.
        assertEquals(List.of("Zither", "Drums", "Alto", "bass"), tracks.stream().map(SessionItem::getName).toList());
    }

    private static ComponentView view(String name) {
        return () -> name;
    }

    @Test
    void boundedListKeepsTheGreatestBelowTheLimit() {
        // Limit m, room for two: of c, x, k, a and h, x is not below m, and the two greatest of
        // the rest, h and k, remain in ascending order.
        final BoundedSortedList list = new BoundedSortedList(view("m"), 2, new ListOwner() { });
        for (String name : List.of("c", "x", "k", "a", "h")) {
            list.add(view(name));
        }
        final List<String> names = new ArrayList<>();
        for (Object v : list.getElements()) {
            names.add(((ComponentView) v).getName());
        }
        assertEquals(List.of("h", "k"), names);
    }

    @Test
    void lookupFilterAcceptsTheNameOrAPartOfIt() {
        final NamedSource source = () -> "Warm Analog Pad";
        // A lower-case part of the name is accepted as well as the whole name.
        assertTrue(new LookupFilter("analog pad", source, MatcherFactory.DEFAULT).accepts());
        assertTrue(new LookupFilter("Warm Analog Pad", source, MatcherFactory.DEFAULT).accepts());
        assertFalse(new LookupFilter("bass", source, MatcherFactory.DEFAULT).accepts());
    }
}
