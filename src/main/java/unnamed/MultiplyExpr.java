/*
 * Models a multiplication node: it writes itself with the * operator, computes a * b for long or
 * double operands, emits an LLVM mul or fmul through the writer, and copies itself with cloned
 * operand types.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * The product {@code *}.
 */
final class MultiplyExpr extends BinaryExpr2
{
	MultiplyExpr(final TypeRef left, final TypeRef right)
	{
		super(left, right);
	}

	@Override
	int getPrecedence()
	{
		return 5;
	}

	@Override
	public boolean isCommutative()
	{
		// True because a * b equals b * a for both long and double values.
		return true;
	}

	@Override
	public void write(final IrOutputStream out) throws IOException
	{
		writeOperator(out, "*");
	}

	@Override
	public long evaluateLong(final long a, final long b)
	{
		// Java long multiplication wraps on overflow: Long.MAX_VALUE * 2 gives -2.
		return a * b;
	}

	@Override
	public double evaluateDouble(final double a, final double b)
	{
		return a * b;
	}

	@Override
	public TypedBinding emitInteger(final LlvmIrWriter writer, final TypedBinding left, final TypedBinding right)
		throws IOException
	{
		// Integer operands use mul, float operands fmul below, each passed this node's metadata
		// references.
		return writer.mul(left, right, metadataRefs);
	}

	@Override
	public TypedBinding emitFloat(final LlvmIrWriter writer, final TypedBinding left, final TypedBinding right)
		throws IOException
	{
		return writer.fmul(left, right, metadataRefs);
	}

	@Override
	public BinaryExpr2 copyBinary()
	{
		// Operand types are cloned, not shared, and the source location is kept for messages about
		// the copy.
		final MultiplyExpr copy = new MultiplyExpr(left.cloneType(), right.cloneType());
		copy.setLocation(getLocation());
		return copy;
	}
}
