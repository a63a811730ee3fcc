package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The objects that are registered as owners of mappings, with what registered them. An object that owns a mapping
 * this way is not mapped again through one of its own parameters.
 */
public final class OwnerRegistry {
    private static final Map<Object, Object> OWNERS = Collections.synchronizedMap(new WeakHashMap<>());

    private OwnerRegistry() {
    }

    /** Registers the owner; a null registrant removes it. */
    public static void register(Object owner, Object registrant) {
        if (registrant == null) {
            OWNERS.remove(owner);
        } else {
            OWNERS.put(owner, registrant);
        }
    }

    /** What registered the owner, or null when it is not registered. */
    public static Object lookup(Object owner) {
        return owner == null ? null : OWNERS.get(owner);
    }
}
