/*
 * An integer node that evaluates both operands on the same input and XORs the results, for example
 * 6 ^ 3 = 5.
 */
package unnamed;

public class BitXorExpression extends BinaryExpr {
   public BitXorExpression(Operand left, Operand right) {
      super(BinaryOp.BIT_XOR, DataKind.INT, left, right);
   }

   @Override
   public int evaluate(int input) throws EvalException {
      return this.left.evaluate(input) ^ this.right.evaluate(input);
   }
}
