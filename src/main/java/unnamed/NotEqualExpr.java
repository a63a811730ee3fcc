/*
 * Represents the != comparison as an expression node. It writes itself in infix form and folds
 * constant booleans, longs and doubles with Java's own !=. It emits LLVM IR through the writer,
 * using integer inequality for signed and unsigned operands and float inequality for floating
 * operands.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * The comparison {@code !=}.
 */
final class NotEqualExpr extends ComparisonExpr
{
	NotEqualExpr(final TypeRef left, final TypeRef right)
	{
		super(left, right);
	}

	@Override
	int precedence()
	{
		return 10;
	}

	@Override
	public void write(final IrOutputStream out) throws IOException
	{
		writeInfix(out, "!=");
	}

	@Override
	public boolean compareBoolean(final boolean a, final boolean b)
	{
		return a != b;
	}

	@Override
	public boolean compareLong(final long a, final long b)
	{
		return a != b;
	}

	@Override
	public boolean compareDouble(final double a, final double b)
	{
		// With NaN on either side this returns true, because NaN is unequal to everything, itself
		// included.
		return a != b;
	}

	@Override
	public TypedBinding emitInteger(final LlvmIrWriter writer, final TypedBinding left, final TypedBinding right)
		throws IOException
	{
		return writer.intNotEqual(left, right, metadataRefs);
	}

	@Override
	public TypedBinding emitUnsigned(final LlvmIrWriter writer, final TypedBinding left, final TypedBinding right)
		throws IOException
	{
		// Inequality gives the same answer for signed and unsigned bit patterns, so the integer
		// form serves both.
		return writer.intNotEqual(left, right, metadataRefs);
	}

	@Override
	public TypedBinding emitFloat(final LlvmIrWriter writer, final TypedBinding left, final TypedBinding right)
		throws IOException
	{
		return writer.floatNotEqual(left, right, metadataRefs);
	}

	@Override
	public ComparisonExpr copyComparison()
	{
		final NotEqualExpr copy = new NotEqualExpr(left.cloneType(), right.cloneType());
		copy.setLocation(getLocation());
		return copy;
	}
}
