/*
 * Models a do-while loop. check opens a nested "do-while" scope for the body and condition, and
 * resolveTypes turns the condition into a boolean expression and resolves the body. generateCode
 * lowers the loop to labelled IR blocks and sets the exits flag that isTerminal reads, so
 * isTerminal reflects the loop fully only after code generation. emit writes the loop back out as
 * source text.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class DoWhileNode extends AbstractStatement
{

	DoWhileNode(AbstractStatement body, TypeRef condition)
	{
		this.body = body;
		this.condition = condition;
	}

	@Override
	public void check(ScopeContext scope)
		throws DuplicateTypeException, CheckException
	{
		super.check(new ScopeContext(scope, "do-while"));
		getContext().mark();
		body.check(getContext());
		condition.check(getContext());
	}

	@Override
	public void emit(IrOutputStream out)
		throws IOException
	{
		out.writeLine("do");
		body.emit(out);
		out.write("while (");
		condition.emit(out);
		out.writeLine(");");
	}

	@Override
	protected void resolveTypes()
		throws ResolveException, CompileException
	{
		// The condition is wrapped first, so requireBool and the final resolve act on the wrapped
		// expression rather than the raw reference.
		condition = new ExpressionWrapper(condition);
		condition.resolveAll();
		condition = TypeUtil.requireBool(condition);
		condition = condition.resolve();
		body.resolveAll();
		body = body.toResolved();
	}

	@Override
	public AbstractStatement toResolved()
		throws ResolveException, CompileException
	{
		assert AssertionUtil.check(condition.isValid());
		assert AssertionUtil.check(body.isValid());
		return this;
	}

	@Override
	public boolean isTerminal()
		throws ResolveException, CompileException
	{
		// Before generateCode runs, exits is false, so the result is just the body's.
		return body.isTerminal() && !exits;
	}

	@Override
	void generate(LlvmIrWriter writer)
		throws IOException, ResolveException, MissingFileException, CompileException
	{
		condition.generate(writer);
		body.generate(writer);
	}

	@Override
	public void generateCode(LlvmIrWriter writer)
		throws IOException, ResolveException, MissingFileException, CompileException
	{
		prepareEmit(writer);
		// With id 7 the blocks are DoWhileStmt_7, DoWhileCond_7 and DoWhileEnd_7, which keeps the
		// labels of separate loops apart.
		int i = writer.nextAttributeGroupId();
		String condLabel = "DoWhileCond_" + i;
		String stmtLabel = "DoWhileStmt_" + i;
		String endLabel = "DoWhileEnd_" + i;
		// Set before the body is generated, so code inside the body can branch to the condition
		// and end blocks.
		getContext().setLabels(condLabel, endLabel);
		writer.branch(stmtLabel, noAttrs);
		writer.emitLabel(stmtLabel);
		body.generateCode(writer);
		// If the body is terminal and nothing branches to either label, the loop is never left, so
		// no condition or end block is emitted.
		exits = !body.isTerminal() || writer.isBranchTarget(condLabel) || writer.isBranchTarget(endLabel);
		if (!exits)
			return;
		// A terminal body has already ended its block, so the fallthrough branch is added only
		// when the body is not terminal.
		if (!body.isTerminal())
			writer.branch(condLabel, noAttrs);
		writer.emitLabel(condLabel);
		condition.generateCode(writer);
		// True jumps back to the body; false continues at the end label.
		writer.conditionalBranch(condition.getNodeValue(), stmtLabel, endLabel, noAttrs);
		writer.emitLabel(endLabel);
	}

	public DoWhileNode copyDoWhile()
	{
		DoWhileNode copy = new DoWhileNode(body.toStatement(), condition.cloneType());
		copy.setSourceLocation(getSourceLocation());
		return copy;
	}

	@Override
	public AbstractStatement toStatement()
	{
		return copyDoWhile();
	}

	@Override
	public Node simplified()
		throws ResolveException, CompileException
	{
		return toResolved();
	}

	@Override
	public Node duplicate()
	{
		return copyDoWhile();
	}

	@Override
	public Object clone()
	{
		return copyDoWhile();
	}

	private AbstractStatement body;
	private TypeRef condition;
	/** Whether the generated loop can be left: its body falls through, continues or breaks. */
	private boolean exits;
}
