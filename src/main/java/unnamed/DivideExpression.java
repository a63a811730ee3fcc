/*
 * Integer division of left by right, with both sides evaluated for the same argument; a zero
 * divisor throws ArithmeticException.
 */
package unnamed;

public class DivideExpression extends BinaryExpr
{
    public DivideExpression(final Operand left, final Operand right) {
        super(BinaryOp.DIVIDE, DataKind.INT, left, right);
    }
    
    @Override
    public int evaluate(final int n) throws EvalException {
        return left.evaluate(n) / right.evaluate(n);
    }
}
