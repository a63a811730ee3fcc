/*
 * Wraps a UUID parsed from text, so two ids are equal and hash alike exactly when their UUIDs
 * match.
 */
package unnamed;

import java.util.UUID;

/** The id of a licensed product or content pack. */
public final class LicenseId {
    private final UUID id;

    public LicenseId(final String id) {
        // UUID.fromString throws IllegalArgumentException for text that is not a UUID.
        this.id = UUID.fromString(id);
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof LicenseId && ((LicenseId) other).id.equals(this.id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public String toString() {
        return this.id.toString();
    }
}
