/*
 * Division expression node that prints as a binary "/" with precedence 5. It folds constant
 * operands, failing on a zero divisor, and during resolve it simplifies division by one and a zero
 * dividend. Every copy path builds a fresh node from cloned operands and keeps the source
 * location.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class DivideNode extends ArithmeticOperation
{
	DivideNode(TypeRef left, TypeRef right)
	{
		super(left, right);
	}

	@Override
	int getPrecedence()
	{
		return 5;
	}

	@Override
	public void emit(IrOutputStream out)
		throws IOException
	{
		writeOperator(out, "/");
	}

	@Override
	public double divide(double dividend, double divisor)
		throws DivisionByZeroException
	{
		// The comparison is also true for -0.0, so a negative zero divisor throws as well; any
		// other divisor uses IEEE division.
		if (divisor == 0.0D)
			throw new DivisionByZeroException(getSourceLocation());
		else
			return dividend / divisor;
	}

	@Override
	public long divide(long dividend, long divisor)
		throws DivisionByZeroException
	{
		// Java long division truncates toward zero, e.g. 7 / 2 = 3 and -7 / 2 = -3; Long.MIN_VALUE
		// / -1 overflows back to Long.MIN_VALUE.
		if (divisor == 0L)
			throw new DivisionByZeroException(getSourceLocation());
		else
			return dividend / divisor;
	}

	@Override
	public boolean isCommutative()
	{
		return false;
	}

	@Override
	void generate(LlvmIrWriter writer)
	{
	}

	@Override
	public TypeRef resolve()
		throws ResolveException, CompileException
	{
		// The parent's simplification wins: if it replaced this node, its result is returned
		// unchanged.
		TypeRef typeref = super.resolve();
		if (typeref != this)
			return typeref;
		// x / 1 and x / 1.0 reduce to the left operand.
		if (right instanceof DoubleConstant && ((DoubleConstant) right).getValue() == 1.0D)
			return left;
		if (right instanceof IntegerConstant && ((IntegerConstant) right).getValue() == 1L)
			return left;
		// 0 / y reduces to the zero constant itself, and y is dropped.
		if (left instanceof DoubleConstant && ((DoubleConstant) left).getValue() == 0.0D)
			return left;
		if (left instanceof IntegerConstant && ((IntegerConstant) left).getValue() == 0L)
			return left;
		else
			return this;
	}

	@Override
	public TypedBinding generateDivide(LlvmIrWriter writer, TypedBinding lhs, TypedBinding rhs)
		throws IOException
	{
		return writer.sdiv(lhs, rhs, noAttrs);
	}

	@Override
	public TypedBinding generateUnchecked(LlvmIrWriter writer, TypedBinding lhs, TypedBinding rhs)
		throws IOException
	{
		return writer.fdiv(lhs, rhs, noAttrs);
	}

	@Override
	public TypedBinding generateSafeDivide(LlvmIrWriter writer, TypedBinding lhs, TypedBinding rhs)
		throws IOException
	{
		return writer.udiv(lhs, rhs, noAttrs);
	}

	public DivideNode copyDivide()
	{
		// Both operands are cloned so the copy shares no subtrees with this node.
		DivideNode copy = new DivideNode(left.cloneType(), right.cloneType());
		copy.setSourceLocation(getSourceLocation());
		return copy;
	}

	@Override
	public ArithmeticOperation copyBinary()
	{
		return copyDivide();
	}

	@Override
	public TypeRef cloneType()
	{
		return copyDivide();
	}

	@Override
	public AbstractStatement toStatement()
	{
		return copyDivide();
	}

	@Override
	public Node duplicate()
	{
		return copyDivide();
	}

	@Override
	public AbstractStatement toResolved()
		throws ResolveException, CompileException
	{
		return resolve();
	}

	@Override
	public Node simplified()
		throws ResolveException, CompileException
	{
		return resolve();
	}

	@Override
	public Object clone()
	{
		return copyDivide();
	}
}
