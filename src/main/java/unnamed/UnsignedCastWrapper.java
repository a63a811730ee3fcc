/*
 * Typed value node wrapping a given type; it always reports itself as not nullable.
 */
package unnamed;

public final class UnsignedCastWrapper extends TypedValueNode
{
    UnsignedCastWrapper(final AbstractValue type) {
        super(type);
    }

    @Override
    public boolean isNullable() {
        return false;
    }
}
