/*
 * Base of the binary comparisons: a sub class gives its precedence, its test for longs, doubles
 * and bools, and its copy. Checking makes the result type bool, and fold turns two constants of
 * one kind into a BoolValue; a sub class whose compareLong is a < b folds 3 and 5 to true.
 */
package unnamed;

import java.util.List;

/**
 * A comparison of two operands of one type; its value is a bool.
 */
abstract class ComparisonExpr extends BinaryExpr2
{
	ComparisonExpr(final TypeRef left, final TypeRef right)
	{
		super(left, right);
	}

	abstract int precedence();

	@Override
	int getPrecedence()
	{
		return precedence();
	}

	public abstract boolean compareLong(long a, long b);

	public abstract boolean compareDouble(double a, double b);

	public abstract boolean compareBoolean(boolean a, boolean b);

	public abstract ComparisonExpr copyComparison();

	@Override
	protected void checkSemantics() throws ResolveException, CompileException
	{
		// The result is bool whatever the operand type, and it is set before super checks the
		// operands.
		type = new BoolType();
		super.checkSemantics();
	}

	@Override
	protected TypeRef fold() throws ResolveException, CompileException
	{
		if (left instanceof IntegerConstant && right instanceof IntegerConstant)
			return new BoolValue(compareLong(((IntegerConstant) left).getValue(), ((IntegerConstant) right).getValue()));
		if (left instanceof DoubleConstant && right instanceof DoubleConstant)
			return new BoolValue(compareDouble(((DoubleConstant) left).getValue(), ((DoubleConstant) right).getValue()));
		if (left instanceof BoolValue && right instanceof BoolValue)
			return new BoolValue(compareBoolean(((BoolValue) left).getValue(), ((BoolValue) right).getValue()));
		// An integer with a double constant, or any operand that is not a constant, is not folded
		// here.
		return null;
	}

	@Override
	public BinaryExpr2 copyBinary()
	{
		// Copying goes through the sub class, so the copy keeps its operator.
		return copyComparison();
	}
}
