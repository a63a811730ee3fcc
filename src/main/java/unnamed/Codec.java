/*
 * Lets a typed encode/decode pair serve as an untyped ObjectSerializer by forwarding its byte
 * conversions.
 */
package unnamed;

import java.io.IOException;

/** A typed {@link ObjectSerializer}. */
public interface Codec<T> extends ObjectSerializer {
    byte[] encode(T value);

    T decode(byte[] coded) throws CodecException;

    /**
     * The cast is unchecked, so a wrong-typed value fails only where encode uses it.
     */
    @Override
    @SuppressWarnings("unchecked")
    default byte[] toBytes(Object value) {
        return encode((T) value);
    }

    @Override
    default Object fromBytes(byte[] bytes) throws IOException {
        return decode(bytes);
    }
}
