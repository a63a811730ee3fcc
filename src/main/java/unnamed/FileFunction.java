package unnamed;

import java.io.IOException;

/** Computes a value for a key (usually a file); as a {@link FileValidator} it answers the same value. */
public interface FileFunction<K, V> extends FileValidator {
    V apply(K key) throws IOException;

    @Override
    @SuppressWarnings("unchecked")
    default Object get(Object key) throws IOException {
        return apply((K) key);
    }
}
