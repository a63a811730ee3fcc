/*
 * Represents a >= comparison of two operand expressions: it prints the infix form, folds long and
 * double constants, and emits code through LlvmIrWriter in signed, unsigned or floating-point
 * form. Every copy-style override returns copy(), so any copy method gives a new GreaterEqualExpr
 * with cloned operands and the same location.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class GreaterEqualExpr extends ComparisonExpr
  {

    GreaterEqualExpr(TypeRef left, TypeRef right)
      {
        super(left, right);
      }

    @Override
    int precedence()
      {
        return 9;
      }

    @Override
    public void write(IrOutputStream out) throws IOException
      {
        writeInfix(out, ">=");
      }

    @Override
    public boolean compareBoolean(boolean a, boolean b)
      {
        // Booleans have no ordering here: with assertions enabled this check fails, and otherwise
        // the comparison yields false.
        assert Assertions.check(false);
        return false;
      }

    @Override
    public boolean compareLong(long a, long b)
      {
        return a >= b;
      }

    @Override
    public boolean compareDouble(double a, double b)
      {
        // Java ordering applies, so a NaN on either side gives false; for example,
        // compareDouble(NaN, 1.0) is false.
        return a >= b;
      }

    @Override
    public boolean isCommutative()
      {
        // The operands cannot be swapped: 3 >= 2 holds but 2 >= 3 does not.
        return false;
      }

    @Override
    public TypedBinding emitInteger(LlvmIrWriter writer, TypedBinding left, TypedBinding right)
    throws IOException
      {
        return writer.signedGreaterEqual(left, right, metadataRefs);
      }

    @Override
    public TypedBinding emitUnsigned(LlvmIrWriter writer, TypedBinding left, TypedBinding right)
    throws IOException
      {
        return writer.unsignedGreaterEqual(left, right, metadataRefs);
      }

    @Override
    public TypedBinding emitFloat(LlvmIrWriter writer, TypedBinding left, TypedBinding right)
    throws IOException
      {
        return writer.floatGreaterEqual(left, right, metadataRefs);
      }

    @Override
    void prepareEmit(LlvmIrWriter writer)
      {
      }

    public GreaterEqualExpr copy() {
        var result = new GreaterEqualExpr(left.cloneType(), right.cloneType());
        result.setLocation(getLocation());
        return result;
    }

    @Override
    public ComparisonExpr copyComparison() { return copy(); }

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
