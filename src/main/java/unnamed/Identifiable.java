package unnamed;

import java.util.UUID;

/** A part known by a unique id. */
public interface Identifiable {
    UUID getId();

    /** Whether the id is set and well formed. */
    boolean isUuidValid();
}
