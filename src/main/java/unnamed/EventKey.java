/*
 * Pairs an event name with an optional string map so telemetry events can be looked up and merged
 * by both; keys with equal names but different data are distinct keys.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public class EventKey {
    private final String name;
    private final Map<String, String> data;

    /**
     * The map is kept as passed, so it must not change while the key sits in a hash map.
     */
    public EventKey(final String name, final Map<String, String> data) {
        this.name = name;
        this.data = data;
    }

    public EventKey(final String name) {
        this.name = name;
        this.data = null;
    }

    public String getName() {
        return this.name;
    }

    public Map<String, String> getData() {
        return this.data;
    }

    @Override
    public int hashCode() {
        return Objects.hash(data, name);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        EventKey other = (EventKey) obj;
        return Objects.equals(data, other.data)
                && Objects.equals(name, other.name);
    }
}
