/*
 * Models a two-operand operator node through the compiler's passes. check checks the node and then
 * both operands in the given scope. checkSemantics analyses and resolves each operand, wraps
 * operands of composite type, unifies two differing value types and fixes the result type. resolve
 * and simplify fold two constants of the same kind into a new constant through the evaluate hooks.
 * emitValue emits both operands and then picks the float, unsigned or integer emit hook by the
 * left operand's type; subclasses override the hooks they support, and the defaults throw.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * An expression with two operands: arithmetic, bitwise, logical and comparison operators.
 * The operands are brought to one type; two constants are folded into one.
 */
abstract class BinaryExpr2 extends TypeRef
{
	/**
	 * checkSemantics replaces left and right with their loaded, resolved and possibly unified
	 * forms, so after analysis they need not be the constructor's arguments.
	 */
	protected TypeRef left;
	protected TypeRef right;
	/**
	 * The result type. checkSemantics sets it to the left operand's type only while it is still
	 * null, so a type set before analysis is kept.
	 */
	protected AbstractValue type;
	/** The debug metadata of the instruction (see {@link Node#location}). */
	protected List metadataRefs;
	protected List resultType;

	BinaryExpr2(final TypeRef left, final TypeRef right)
	{
		this.left = left;
		this.right = right;
	}

	public TypeRef getLeft()
	{
		return left;
	}

	public TypeRef getRight()
	{
		return right;
	}

	/**
	 * Both are false unless a subclass overrides them.
	 */
	public boolean isCommutative()
	{
		return false;
	}

	public boolean isAssociative()
	{
		return false;
	}

	/**
	 * cloneType and toStatement both return this copy, so each subclass decides how it duplicates
	 * itself.
	 */
	public abstract BinaryExpr2 copyBinary();

	/*
	 * Folding of constant operands.
	 */

	public long evaluateLong(final long a, final long b) throws CompileException
	{
		// fold calls the evaluate hooks on constant operands. Each default throws
		// InvalidOperatorTypeException naming the left operand's type, so folding fails for any
		// kind of constant an operator does not override.
		throw new InvalidOperatorTypeException(this, left.getBaseType());
	}

	public double evaluateDouble(final double a, final double b) throws CompileException
	{
		throw new InvalidOperatorTypeException(this, left.getBaseType());
	}

	public boolean evaluateBoolean(final boolean a, final boolean b) throws CompileException
	{
		throw new InvalidOperatorTypeException(this, left.getBaseType());
	}

	/*
	 * Code of the operator for signed integers, unsigned integers and floating point values.
	 */

	public TypedBinding emitInteger(final LlvmIrWriter writer, final TypedBinding left, final TypedBinding right)
		throws IOException
	{
		throw new IllegalStateException(describe() + " has no integer form");
	}

	public TypedBinding emitUnsigned(final LlvmIrWriter writer, final TypedBinding left, final TypedBinding right)
		throws IOException
	{
		// Unless this is overridden, unsigned operands get the same code as signed ones.
		return emitInteger(writer, left, right);
	}

	public TypedBinding emitFloat(final LlvmIrWriter writer, final TypedBinding left, final TypedBinding right)
		throws IOException
	{
		throw new IllegalStateException(describe() + " has no floating point form");
	}

	@Override
	public void check(final ScopeContext scope) throws DuplicateTypeException, CheckException
	{
		super.check(scope);
		left.check(scope);
		right.check(scope);
	}

	@Override
	protected void checkSemantics() throws ResolveException, CompileException
	{
		left = loaded(left);
		right = loaded(right);
		// Unification runs only when both types are ValueTypes and they are not identical;
		// otherwise the operands stay as loaded.
		if (left.getBaseType() instanceof ValueType && right.getBaseType() instanceof ValueType
			&& !left.getBaseType().isIdentical(right.getBaseType()))
		{
			final OperandUnifier unifier = new OperandUnifier(left, right, getContext());
			unifier.unify();
			left = unifier.getLeft();
			right = unifier.getRight();
		}
		if (type == null)
			type = left.getBaseType();
		markComplete();
	}

	/** The operand analysed, its value loaded where it is a reference to storage. */
	private TypeRef loaded(final TypeRef operand) throws ResolveException, CompileException
	{
		operand.analyze();
		final TypeRef resolved = operand.resolve();
		// An operand whose base type is null or not composite is used as resolved; a composite one
		// goes through ExpressionWrapper.build.
		if (resolved.getBaseType() == null || !resolved.getBaseType().isComposite())
			return resolved;
		return ExpressionWrapper.build(resolved);
	}

	@Override
	public TypeRef resolve() throws ResolveException, CompileException
	{
		return simplify();
	}

	@Override
	public TypeRef simplify() throws ResolveException, CompileException
	{
		// analyze comes first, so fold sees the operands as analysis leaves them.
		analyze();
		final TypeRef folded = fold();
		// A null result means the operands are not two constants of the same kind, and the node
		// stays in the tree.
		if (folded == null)
			return this;
		// The constant takes this node's location and is checked in its context and analysed, so
		// it can stand where this node was.
		folded.setLocation(getLocation());
		folded.check(getContext());
		folded.analyze();
		return folded;
	}

	/** The constant the operator gives on two constants, else null. */
	protected TypeRef fold() throws ResolveException, CompileException
	{
		if (left instanceof IntegerConstant && right instanceof IntegerConstant)
		{
			final long value = evaluateLong(((IntegerConstant) left).getValue(), ((IntegerConstant) right).getValue());
			// For example, if evaluateLong returns a + b, the constants 2 and 3 fold to 5; when
			// the result type is BoolType the long becomes a BoolValue, and any nonzero value
			// means true.
			return getBaseType() instanceof BoolType ? new BoolValue(value != 0) : new IntegerConstant(value);
		}
		// An IntegerConstant paired with a DoubleConstant matches no case and is not folded.
		if (left instanceof DoubleConstant && right instanceof DoubleConstant)
			return new DoubleConstant(evaluateDouble(((DoubleConstant) left).getValue(), ((DoubleConstant) right).getValue()));
		if (left instanceof BoolValue && right instanceof BoolValue)
			return new BoolValue(evaluateBoolean(((BoolValue) left).getValue(), ((BoolValue) right).getValue()));
		return null;
	}

	@Override
	AbstractValue getBaseType()
	{
		return type;
	}

	@Override
	protected void beginEmit(final LlvmIrWriter writer) throws MissingFileException, CompileException
	{
		super.beginEmit(writer);
		metadataRefs = location;
		resultType = location;
	}

	@Override
	TypedBinding emitValue(final LlvmIrWriter writer)
		throws IOException, ResolveException, MissingFileException, CompileException
	{
		beginEmit(writer);
		// Left is emitted before right, so the left operand's instructions come first in the
		// output.
		final TypedBinding a = left.emitValue(writer);
		final TypedBinding b = right.emitValue(writer);
		// Only the left operand's type decides the form; for a vector its element type decides, so
		// a float vector uses emitFloat. Any type that is neither floating nor an unsigned integer
		// goes to emitInteger.
		AbstractValue operandType = left.getBaseType();
		if (operandType instanceof VectorType)
			operandType = ((VectorType) operandType).getElementType();
		if (operandType instanceof FloatingType)
			return emitFloat(writer, a, b);
		if (operandType instanceof IntegerType && !((IntegerType) operandType).isSigned())
			return emitUnsigned(writer, a, b);
		return emitInteger(writer, a, b);
	}

	/**
	 * generate does nothing here; generateCode emits the node.
	 */
	@Override
	void generate(final LlvmIrWriter writer)
	{
	}

	@Override
	void generateCode(final LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException
	{
		emit(writer);
	}

	/** Prints {@code left op right}, with parentheses where the operands bind more loosely. */
	protected void writeOperator(final IrOutputStream out, final String operator) throws IOException
	{
		// writeWithPrecedence decides for each operand on its own whether it needs parentheses.
		writeWithPrecedence(out, left);
		out.write(" " + operator + " ");
		writeWithPrecedence(out, right);
	}

	/**
	 * writeOp, writeBinary and writeInfix all print exactly what writeOperator prints.
	 */
	protected void writeOp(final IrOutputStream out, final String operator) throws IOException
	{
		writeOperator(out, operator);
	}

	protected void writeBinary(final IrOutputStream out, final String operator) throws IOException
	{
		writeOperator(out, operator);
	}

	protected void writeInfix(final IrOutputStream out, final String operator) throws IOException
	{
		writeOperator(out, operator);
	}

	@Override
	public TypeRef cloneType()
	{
		return copyBinary();
	}

	@Override
	public AbstractStatement toStatement()
	{
		return copyBinary();
	}
}
