/*
 * Collects named values with put, for a DocumentReader to read back through getNames and getValue.
 */
package unnamed;

import com.drarovan.ramona.serial.DocumentReader;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** The document preferences are saved as: named values, read back through {@link DocumentReader}. */
public class DocumentFactory implements DocumentReader {
    /**
     * Names keep the order they were first put in. Putting a name again replaces its value without
     * moving it.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public static DocumentFactory create() {
        return new DocumentFactory();
    }

    public void put(String name, Object value) {
        values.put(name, value);
    }

    @Override
    public Set<String> getNames() {
        return values.keySet();
    }

    @Override
    public Object getValue(String name) {
        return values.get(name);
    }
}
