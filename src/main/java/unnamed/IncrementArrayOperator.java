/*
 * A typed statement node that wraps a value and always answers true to isIncrement.
 */
package unnamed;

public final class IncrementArrayOperator
    extends TypedStatement
{

   
    IncrementArrayOperator(AbstractValue value)
    {
        super(value);
    }


    @Override
    public boolean isIncrement()
    {
        return true;
    }
}
