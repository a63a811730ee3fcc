/*
 * Typed statement wrapper for a given type; it always reports itself as not nullable.
 */
package unnamed;

public final class NonNullWrapper extends TypedStatement
{
    NonNullWrapper(final AbstractValue type) {
        super(type);
    }

    @Override
    public boolean isNullable() {
        return false;
    }
}
