/*
 * Represents a % remainder of two operands: it folds constants with Java's remainder rules and
 * emits srem, urem or frem through LlvmIrWriter for the integer, unsigned and float paths. All
 * copy-style overrides lead to copy(), which rebuilds the node from cloned operands and keeps the
 * location.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class ModuloExpr extends BinaryExpr2
  {

    ModuloExpr(TypeRef left, TypeRef right)
      {
        super(left, right);
      }

    @Override
    int precedence()
      {
        return 5;
      }

    @Override
    public void write(IrOutputStream out) throws IOException
      {
        writeInfix(out, "%");
      }

    @Override
    public double evaluateDouble(double a, double b)
      {
        // The floating-point remainder keeps the sign of the dividend, so -7.5 % 2.0 is -1.5; a
        // zero divisor gives NaN rather than an exception.
        return a % b;
      }

    @Override
    public long evaluateLong(long a, long b)
      {
        // The remainder truncates, so -7 % 3 is -1 and 7 % -3 is 1; a zero divisor throws
        // ArithmeticException.
        return a % b;
      }

    @Override
    public boolean isCommutative()
      {
        // The order of operands matters: 7 % 3 is 1 but 3 % 7 is 3.
        return false;
      }

    @Override
    public TypedBinding emitInteger(LlvmIrWriter writer, TypedBinding left, TypedBinding right)
    throws IOException
      {
        return writer.srem(left, right, metadataRefs);
      }

    @Override
    public TypedBinding emitUnsigned(LlvmIrWriter writer, TypedBinding left, TypedBinding right)
    throws IOException
      {
        return writer.urem(left, right, metadataRefs);
      }

    @Override
    public TypedBinding emitFloat(LlvmIrWriter writer, TypedBinding left, TypedBinding right)
    throws IOException
      {
        return writer.frem(left, right, metadataRefs);
      }

    @Override
    void prepareEmit(LlvmIrWriter writer)
      {

      }

    public ModuloExpr copy() {
        var result = new ModuloExpr(left.cloneType(), right.cloneType());
        result.setLocation(getLocation());
        return result;
    }

    @Override
    public BinaryExpr2 copyBinary() { return copy(); }

    @Override
    public TypeRef cloneType() { return copy(); }

    @Override
    public ExprNode copyExpr() { return copy(); }

    @Override
    public SyntaxNode copyNode() { return copy(); }

    @Override
    public Object clone() { return copy(); }
  }
