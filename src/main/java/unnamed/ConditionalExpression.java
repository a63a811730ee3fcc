/*
 * Represents a ternary cond ? a : b expression through checking, folding and LLVM IR emission.
 * check passes the scope to all three operands. checkSemantics then analyzes and resolves each
 * operand, turns the condition into a boolean condition, and unifies the two branches to one type
 * kept in resultType. resolve folds the node to one branch when the condition has become a
 * BoolValue constant. Otherwise emitValue lowers it to a conditional branch, two branch blocks and
 * a phi.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;

class ConditionalExpression extends TypeRef
{
	ConditionalExpression(TypeRef condition, TypeRef trueValue, TypeRef falseValue)
	{
		this.condition  = condition;
		this.trueValue  = trueValue;
		this.falseValue = falseValue;
	}

	@Override
	int getPrecedence()
	{
		return 16;
	}

	@Override
	public void check(ScopeContext context) throws DuplicateTypeException, CheckException
	{
		super.check(context);

		// The operands are checked in the context that super.check sets up, so the parent call
		// must come first.
		condition.check(getContext());
		trueValue.check(getContext());
		falseValue.check(getContext());
	}

	@Override
	AbstractValue getBaseType()
	{
		return resultType;
	}

	@Override
	public void writeSource(IrOutputStream out) throws IOException
	{
		// Each operand is parenthesized so that its own precedence cannot change how the printed
		// expression parses.
		out.write('(');
		condition.writeSource(out);
		out.write(") ? (");
		trueValue.writeSource(out);
		out.write(") : (");
		falseValue.writeSource(out);
		out.write(")");
	}

	public ConditionalExpression copy()
	{
		// Operands are cloned with cloneType rather than shared, and the location is carried over
		// for diagnostics.
		ConditionalExpression result = new ConditionalExpression(condition.cloneType(), trueValue.cloneType(), falseValue.cloneType());
		result.setLocation(getLocation());
		return result;
	}

	@Override
	protected void checkSemantics() throws ResolveException, CompileException
	{
		// Runs once per node; a second call would wrap and resolve operands that are already
		// resolved.
		assert Assertions5.check(!isChecked());

		{
			// Each operand is wrapped twice in ExpressionWrapper before analyze and then replaced
			// by its resolved form, so the later steps work on resolved nodes rather than on the
			// wrappers.
			condition = new ExpressionWrapper(new ExpressionWrapper(condition));
			condition.analyze();
			// Only the condition goes through TypeUtil.toCondition, and it does so before
			// resolving, so a constant condition can fold to the BoolValue that resolve tests.
			condition = TypeUtil.toCondition(condition);
			condition = condition.resolve();
		}

		{
			trueValue = new ExpressionWrapper(new ExpressionWrapper(trueValue));
			trueValue.analyze();
			trueValue = trueValue.resolve();
		}

		{
			falseValue = new ExpressionWrapper(new ExpressionWrapper(falseValue));
			falseValue.analyze();
			falseValue = falseValue.resolve();
		}

		// both branches must end up with the same type
		OperandUnifier unifier = new OperandUnifier(trueValue, falseValue, getContext());
		// unify may replace either operand, so both are read back from the unifier.
		unifier.unify();
		trueValue = unifier.getLeft();
		falseValue = unifier.getRight();

		assert Assertions5.check(trueValue.getBaseType().isIdentical(falseValue.getBaseType()));

		// Both branches now share one type, so the true branch's type stands for the whole
		// expression.
		resultType = trueValue.getBaseType();
	}

	@Override
	void generate(LlvmIrWriter writer)
	{
	}

	@Override
	public TypeRef resolve() throws ResolveException, CompileException
	{
		assert Assertions5.check(isChecked());

		// resolve relies on checkSemantics having already resolved every operand; these asserts
		// hold that.
		assert Assertions5.check(condition == condition.resolve());
		assert Assertions5.check(trueValue == trueValue.resolve());
		assert Assertions5.check(falseValue == falseValue.resolve());

		// Constant folding keeps only the branch taken: a condition folded to true yields
		// trueValue, and one folded to false yields falseValue.
		if(condition instanceof BoolValue)
		{
			return ((BoolValue)condition).getValue() ? trueValue : falseValue;
		}
		return this;
	}

	@Override
	public boolean isTerminal()
	{
		// The expression is terminal only when both branches are.
		return trueValue.isTerminal() && falseValue.isTerminal();
	}

	@Override
	protected TypedBinding emitValue(LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException
	{
		prepareEmit(writer);
		// One id from the writer is the suffix of all five labels so that they match each other;
		// for example, id 7 gives CondExpTrue_7 through CondExpEnd_7.
		int i = writer.nextAttributeGroupId();
		String labelTrue = "CondExpTrue_" + i;
		String trueContinue = "CondExpPostTrue_" + i;
		String labelFalse = "CondExpFalse_" + i;
		String falseContinue = "CondExpPostFalse_" + i;
		String labelEnd = "CondExpEnd_" + i;
		writer.conditionalBranch(condition.emitValue(writer), labelTrue, labelFalse, debugLocation);
		writer.emitLabel(labelTrue);
		TypedBinding trueResult = trueValue.emitValue(writer);
		// Each branch jumps to its own Post block and from there to the end. The phi names the
		// Post blocks as predecessors, which stays correct even if emitting a branch value opened
		// blocks of its own.
		writer.branch(trueContinue, debugLocation);
		writer.emitLabel(trueContinue);
		writer.branch(labelEnd, debugLocation);
		writer.emitLabel(labelFalse);
		TypedBinding falseResult = falseValue.emitValue(writer);
		writer.branch(falseContinue, debugLocation);
		writer.emitLabel(falseContinue);
		writer.branch(labelEnd, debugLocation);
		writer.emitLabel(labelEnd);
		// The phi takes trueResult when control arrives from the true Post block and falseResult
		// from the false one; the result is kept in node and returned.
		node = writer.phi(resultType, debugLocation, new NamedBinding(trueContinue, trueResult), new NamedBinding(falseContinue, falseResult));
		return node;
	}

	@Override
	public TypeRef cloneType()
	{
		return copy();
	}

	@Override
	public AbstractStatement toStatement()
	{
		return copy();
	}

	@Override
	public AbstractStatement toResolved() throws ResolveException, CompileException
	{
		return resolve();
	}

	@Override
	public Node resolved() throws ResolveException, CompileException
	{
		return resolve();
	}

	@Override
	public Node toSimpleType()
	{
		return copy();
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private TypeRef condition;
	private TypeRef trueValue;
	private TypeRef falseValue;
	private AbstractValue resultType;
}
