/*
 * A 64-bit floating type named double, so the inherited writeTo prints f64.
 */
package unnamed;

final class DoubleType extends FloatingType {

    public DoubleType() {
    }

    @Override
    public int getBitWidth()
    {
        return (64);
    }

    @Override
    public String getName()
    {
        return ("double");
    }

}
