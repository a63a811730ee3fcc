package unnamed;

import java.util.HashSet;

/** A value set kept in a hash set. */
public class HashValueSet extends HashSet<Object> implements ValueSet {
}
