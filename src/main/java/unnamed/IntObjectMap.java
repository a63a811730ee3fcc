/*
 * Maps int keys to object values.
 */
package unnamed;

public interface IntObjectMap {
    Object get(int key);

    Object put(int key, Object value);

    Object remove(int key);
}
