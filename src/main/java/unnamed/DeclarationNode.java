/*
 * Base for named declarations in the tree: it holds a name, a completeness flag and a list of
 * child nodes that are checked and written in list order. Resolution runs analyze() and yields the
 * declaration itself. The simplify and resolveDecl paths go through resolve(), and the duplicate
 * and clone paths go through the subclass's copyNode().
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class DeclarationNode extends Node
{
	/**
	 * Every element is cast to StringNode when checked or written, so anything else added here
	 * fails with a ClassCastException.
	 */
	final List children = new ArrayList();

	private boolean complete = false;
	private String name = "";

	TypedBinding createValue()
	{
		throw new IllegalStateException("Unimplemented");
	}

	DeclarationNode getMember(String name) throws PointerMemberAccessException, MemberNotFoundException
	{
		// By default no members exist, so every lookup fails with the requested name.
		throw new MemberNotFoundException(this, name);
	}

	public String getDisplayName() { return getName(); }

	public DeclarationNode resolve()
		throws ResolveException, CompileException
	{
		analyze();
		return this;
	}

	public AbstractValue getType()
	{
		throw new IllegalStateException("This declaration has no type!");
	}

	public abstract DeclarationNode copyNode();

	public boolean isComplete()
	{
		return complete;
	}

	public void setComplete(boolean complete)
	{
		this.complete = complete;
	}

	public void addChildren(List list)
	{
		children.addAll(list);
	}

	boolean isValidChild()
	{
		return true;
	}

	@Override
	public void check(ScopeContext scope) throws DuplicateTypeException, CheckException
	{
		super.check(scope);
		// Children are checked against this node's own context, not the scope passed in.
		for (Iterator iterator = children.iterator(); iterator.hasNext(); ((StringNode) iterator.next())
			.check(getContext()));
	}

	protected void writeChildren(IrOutputStream out)
		throws IOException
	{
		StringNode child;
		// Each child is fetched in the loop body and emitted in the update step, so children print
		// in list order.
		for (Iterator iterator = children.iterator(); iterator.hasNext(); child.emit(out))
			child = (StringNode) iterator.next();

	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public Node simplified()
		throws ResolveException, CompileException
	{
		return resolve();
	}

	@Override
	public Node duplicate()
	{
		return copyNode();
	}

	@Override
	public Object clone()
	{
		return copyNode();
	}

	

	public DeclarationNode resolveDecl() throws ResolveException, CompileException
	{
		return resolve();
	}
}
