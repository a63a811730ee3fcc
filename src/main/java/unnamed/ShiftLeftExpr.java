/*
 * The << node of an expression tree: it writes its operator, folds two constant longs, emits an
 * LLVM left shift, and copies itself with cloned operand types and the same source location.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * The shift {@code <<}.
 */
final class ShiftLeftExpr extends BinaryExpr2
{
	ShiftLeftExpr(final TypeRef left, final TypeRef right)
	{
		super(left, right);
	}

	@Override
	int getPrecedence()
	{
		return 7;
	}

	@Override
	public void write(final IrOutputStream out) throws IOException
	{
		writeOperator(out, "<<");
	}

	@Override
	public long evaluateLong(final long a, final long b)
	{
		// Java uses only the low six bits of a long shift count, so 1 << (int) 65 shifts by 1 and
		// gives 2.
		return a << (int) b;
	}

	@Override
	public TypedBinding emitInteger(final LlvmIrWriter writer, final TypedBinding left, final TypedBinding right)
		throws IOException
	{
		return writer.shiftLeft(left, right, metadataRefs);
	}

	@Override
	public BinaryExpr2 copyBinary()
	{
		final ShiftLeftExpr copy = new ShiftLeftExpr(left.cloneType(), right.cloneType());
		copy.setLocation(getLocation());
		return copy;
	}
}
