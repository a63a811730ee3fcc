/*
 * Maps the generic hooks of BinaryExpr2 onto division. Constant folding of long and double
 * operands calls divide, which may throw DivisionByZeroException, and code generation picks one of
 * three writer methods according to the kind of operand. Subclasses supply the arithmetic, the
 * LLVM IR for each form and copyBinary.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * A division: folding checks for a zero divisor; signed, unsigned and floating point forms of the instruction.
 */
abstract class ArithmeticOperation extends BinaryExpr2
{
	ArithmeticOperation(final TypeRef left, final TypeRef right)
	{
		super(left, right);
	}

	public abstract double divide(double dividend, double divisor) throws DivisionByZeroException;

	public abstract long divide(long dividend, long divisor) throws DivisionByZeroException;

	public abstract TypedBinding generateDivide(LlvmIrWriter writer, TypedBinding lhs, TypedBinding rhs) throws IOException;

	public abstract TypedBinding generateSafeDivide(LlvmIrWriter writer, TypedBinding lhs, TypedBinding rhs)
		throws IOException;

	public abstract TypedBinding generateUnchecked(LlvmIrWriter writer, TypedBinding lhs, TypedBinding rhs)
		throws IOException;

	@Override
	public abstract ArithmeticOperation copyBinary();

	@Override
	public long evaluateLong(final long a, final long b) throws CompileException
	{
		return divide(a, b);
	}

	@Override
	public double evaluateDouble(final double a, final double b) throws CompileException
	{
		return divide(a, b);
	}

	/**
	 * Integer operands use generateDivide, unsigned operands use generateSafeDivide, and floating
	 * point operands use generateUnchecked.
	 */
	@Override
	public TypedBinding emitInteger(final LlvmIrWriter writer, final TypedBinding left, final TypedBinding right)
		throws IOException
	{
		return generateDivide(writer, left, right);
	}

	@Override
	public TypedBinding emitUnsigned(final LlvmIrWriter writer, final TypedBinding left, final TypedBinding right)
		throws IOException
	{
		return generateSafeDivide(writer, left, right);
	}

	@Override
	public TypedBinding emitFloat(final LlvmIrWriter writer, final TypedBinding left, final TypedBinding right)
		throws IOException
	{
		return generateUnchecked(writer, left, right);
	}
}
