/*
 * Wraps an expression so that a composite, non-nullable value is read by emitting a load from the
 * operand's value; for anything else resolve() drops the wrapper and returns the operand. build()
 * runs check, resolveAll and resolve in that order. resolveTypes caches the operand's base type,
 * which getBaseType, emitMember and emitAssign depend on. Member access and assignment both load
 * the value first and then delegate to that cached type.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

class ExpressionWrapper extends DelegatingType
{

	ExpressionWrapper(TypeRef operand)
	{
		super(operand);
		setSourceLocation(operand.getSourceLocation());
	}

	@Override
	int getPrecedence()
	{
		return operand.getPrecedence();
	}

	static TypeRef build(TypeRef expression)
		throws ResolveException, CompileException
	{
		ExpressionWrapper wrapper = new ExpressionWrapper(expression);
		wrapper.setSourceLocation(expression.getSourceLocation());
		wrapper.check(expression.getContext());
		wrapper.resolveAll();
		return wrapper.resolve();
	}

	public ExpressionWrapper copyWrapper()
	{
		ExpressionWrapper copy = new ExpressionWrapper(operand.cloneType());
		copy.setSourceLocation(getSourceLocation());
		return copy;
	}

	@Override
	protected void resolveTypes()
		throws ResolveException, CompileException
	{
		operand.resolveAll();
		operand = operand.resolve();
		// type stays null until this runs, so getBaseType(), emitMember and emitAssign need
		// resolveTypes to have run first.
		type = operand.getBaseType().getSelf();
		assert AssertionUtil.check(type.isValid());
	}

	@Override
	void generate(LlvmIrWriter writer)
	{
	}

	@Override
	public TypeRef resolve()
	{
		// The wrapper survives only for a composite base type with a non-nullable operand; any
		// other operand is returned in its place.
		if (operand.getBaseType().isComposite() && !operand.isNullable())
		{
			assert AssertionUtil.check(operand.getBaseType().isComposite());
			return this;
		} else
		{
			return operand;
		}
	}

	@Override
	public void emit(IrOutputStream out)
		throws IOException
	{
		operand.emit(out);
	}

	@Override
	TypedBinding emitValue(LlvmIrWriter writer)
		throws IOException, ResolveException, MissingFileException, CompileException
	{
		assert AssertionUtil.check(operand.getBaseType().isComposite());
		failUnknownMember(writer.getMetadata());
		// Other array accesses, and every operand that is not an array access, fall through to a
		// plain load of the operand's value below.
		if (operand instanceof ArrayAccessNode)
		{
			ArrayAccessNode arrayAccess = (ArrayAccessNode) operand;
			AbstractValue baseType = arrayAccess.getBase().getBaseType();
			// element of a vector: load the whole vector, then extract the element
			if (baseType.isComposite() && baseType.getWrapped() instanceof VectorType)
				return writer.extractElement(writer.load(arrayAccess.getBase().emitValue(writer), 8, noAttrs, getTypeName()), arrayAccess.getIndex()
						.emitValue(writer), noAttrs);
		}
		// The result is also stored in the inherited node field before being returned.
		node = writer.load(operand.emitValue(writer), 8, noAttrs, getTypeName());
		return node;
	}

	@Override
	protected TypedBinding emitMember(LlvmIrWriter writer, String memberName)
		throws IOException, ResolveException, MissingFileException, CompileException
	{
		// The member is read from the loaded value, not from the operand directly.
		TypedBinding target = emitValue(writer);
		return type.evaluateMember(writer, target, memberName);
	}

	@Override
	protected TypedBinding emitAssign(LlvmIrWriter writer, TypedBinding value)
		throws IOException, ResolveException, MissingFileException, CompileException
	{
		TypedBinding target = emitValue(writer);
		return type.evaluateWith(writer, target, value, noAttrs);
	}

	@Override
	final AbstractValue getBaseType()
	{
		return type;
	}

	@Override
	public void check(ScopeContext scope)
		throws DuplicateTypeException, CheckException
	{
		// Checking only visits the operand; getContext() likewise reports the operand's scope.
		operand.check(scope);
	}

	@Override
	boolean isPure()
	{
		return operand.isPure();
	}

	@Override
	public ScopeContext getContext()
	{
		return operand.getContext();
	}

	@Override
	boolean isFoldable()
	{
		return operand.isFoldable();
	}

	@Override
	public DelegatingType copy()
	{
		return copyWrapper();
	}

	@Override
	public TypeRef cloneType()
	{
		return copyWrapper();
	}

	@Override
	public AbstractStatement toStatement()
	{
		return copyWrapper();
	}

	@Override
	public AbstractStatement toResolved()
	{
		return resolve();
	}

	@Override
	public Node simplified()
	{
		return resolve();
	}

	@Override
	public Node duplicate()
	{
		return copyWrapper();
	}

	@Override
	public Object clone()
	{
		return copyWrapper();
	}

	private AbstractValue type;
}
