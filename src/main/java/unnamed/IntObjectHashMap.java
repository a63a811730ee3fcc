/*
 * Implements IntObjectMap over a HashMap, boxing each int key; every method returns what the
 * HashMap returns.
 */
package unnamed;

import java.util.HashMap;

public class IntObjectHashMap implements IntObjectMap {
    private final HashMap<Integer, Object> map = new HashMap<>();

    @Override
    public Object get(int key) {
        return map.get(key);
    }

    @Override
    public Object put(int key, Object value) {
        return map.put(key, value);
    }

    @Override
    public Object remove(int key) {
        return map.remove(key);
    }
}
