package unnamed;

import java.util.List;

/** An index of names (tags, categories): each name has an int index; names can be searched. */
public interface NameIndex {
    int indexOf(String name);

    int unsupportedLookup(String query);

    String nameAt(int index);

    SearchResult search(String query);

    ValueCurveBase resolveList(List<String> list);

    void forEachName(IndexedNameVisitor visitor);

    void flush();
}
