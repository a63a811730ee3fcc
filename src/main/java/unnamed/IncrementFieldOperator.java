/*
 * A typed field node that wraps a value and always answers true to isIncrement.
 */
package unnamed;

public final class IncrementFieldOperator
    extends TypedFieldNode
{

    IncrementFieldOperator(AbstractValue value)
    {
        super(value);
    }


    @Override
    public boolean isIncrement()
    {
        return true;
    }
}
