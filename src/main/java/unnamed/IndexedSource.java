/*
 * Pairs a NameIndex source with an int index, both exposed through getters.
 */
package unnamed;

public interface IndexedSource {
    NameIndex getSource();

    int getIndex();
}
