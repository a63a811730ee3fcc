/*
 * Identifier wrapping a UUID. It compares, hashes and prints by that UUID, and is made either
 * fresh at random or parsed back from its text.
 */
package unnamed;

import java.util.UUID;

/** The id of a library location, kept with it in the preferences. */
public final class PluginId {
    private final UUID uuid;

    private PluginId(UUID uuid) {
        this.uuid = uuid;
    }

    public static PluginId create() {
        return new PluginId(UUID.randomUUID());
    }

    /**
     * Reads the form that toString writes; UUID.fromString throws IllegalArgumentException on
     * other text.
     */
    public static PluginId fromString(String text) {
        return new PluginId(UUID.fromString(text));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PluginId && ((PluginId)o).uuid.equals(uuid);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    @Override
    public String toString() {
        return uuid.toString();
    }
}
