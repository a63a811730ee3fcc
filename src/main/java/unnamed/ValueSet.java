package unnamed;

import java.util.Set;

/** A set of library values (items, contexts) collected from the library. */
public interface ValueSet extends Set<Object> {
}
