/*
 * Cast wrapper over the given type whose result never reports itself as nullable.
 */
package unnamed;

public final class SignedCastWrapper extends CastWrapper
{
    SignedCastWrapper(final AbstractValue type) {
        super(type);
    }

    @Override
    public boolean isNullable() {
        return false;
    }
}
