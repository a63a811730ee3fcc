package unnamed;

import java.util.function.Consumer;

/** Something that can be shown in the inspector: it hands the inspectors that show it to the consumer. */
public interface InspectorProvider {
    void describeTo(Consumer consumer);
}
