/*
 * Evaluates both operands as ints, left first, and combines them with bitwise OR; for example, 5 |
 * 3 yields 7.
 */
package unnamed;

public class BitOrExpression extends BinaryExpr {
    public BitOrExpression(Operand left, Operand right) {
        super(BinaryOp.BIT_OR, DataKind.INT, left, right);
    }

    @Override
    public int evaluate(int numSamples) throws EvalException {
        return left.evaluate(numSamples) | right.evaluate(numSamples);
    }
}
