/*
 * Value node whose isIncrement answer is always true, marking an increment.
 */
package unnamed;

/**
 * Implement "++".
 *
 */
public final class IncrementOperator
    extends TypedValueNode
{


    IncrementOperator(AbstractValue value)
    {
        super(value);
    }


    @Override
    public boolean isIncrement()
    {
        return true;
    }

 
}
