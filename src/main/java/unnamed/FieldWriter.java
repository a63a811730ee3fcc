package unnamed;

import java.io.IOException;

/** Writes the fields of a file's entry into a search index. */
public interface FieldWriter {
    /** Writes a field: the file's name, the index of its value and the tokens it is found by (or null). */
    void write(String name, int valueIndex, String[] tokens) throws IOException;
}
