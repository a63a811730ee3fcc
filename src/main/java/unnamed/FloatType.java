/*
 * Describes the 32-bit floating type named "float".
 */
package unnamed;

final class FloatType extends FloatingType {

    public FloatType() {
    }

    @Override
    public int getBitWidth() {
        return (32);
    }

    @Override
    public String getName()
    {
        return ("float");
    }

}
