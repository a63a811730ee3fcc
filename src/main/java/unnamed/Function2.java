/*
 * Carries a function from parsing to IR: check makes a scope for the body and declares the
 * parameters in it, checkSemantics resolves the types and rejects a non-void body that can end
 * without returning, and generateCode writes the IR definition. Only functions with a body produce
 * a definition; without one, write prints a semicolon-ended header. setOwner turns the function
 * into a method by prepending a this parameter. check must run before checkSemantics and
 * generateCode, because the scope and the resolved types come from those steps.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A function with a body written in Nitro, or one declared by the module and given by the engine (no body).
 */
final class Function2 extends FunctionDecl
{
	private final Body body;
	private final boolean inline;
	private String linkName;
	private String mangledName;
	private StructType2 owner;
	private IrFunctionFlags functionFlags = IrFunctionFlags.NONE;
	private IrLinkage linkage = IrLinkage.PRIVATE;
	final List localVariables = new ArrayList();
	/**
	 * Made by check only when there is a body; setOwner called before check leaves the new this
	 * parameter without a context.
	 */
	private ScopeContext functionScope;

	Function2(final String name, final AbstractValue returnType, final List arguments, final Body body,
		final boolean inline)
	{
		super(name, returnType, arguments);
		this.body = body;
		this.inline = inline;
	}

	public void setLinkName(final String linkName)
	{
		this.linkName = linkName;
	}

	public void setMangledName(final String mangledName)
	{
		this.mangledName = mangledName;
	}

	/** The name of the function in the IR. */
	public String getLinkName()
	{
		// An explicit link name comes first, then the mangled name, then the plain name; e.g. a
		// function f with only a mangled name set is linked under the mangled name.
		if (linkName != null)
			return linkName;
		return mangledName != null ? mangledName : name;
	}

	/** Makes the function a method of the struct: its first parameter is {@code this}, a reference to the struct. */
	public void setOwner(final StructType2 owner)
	{
		this.owner = owner;
		// A first parameter already named this means the method was set up before, so a repeated
		// call does not prepend a second one.
		if (arguments.isEmpty() || !"this".equals(((FunctionArgument) arguments.get(0)).getName()))
		{
			final FunctionArgument self = new FunctionArgument(new PointerType(owner), "this");
			arguments.add(0, self);
			// The insert shifts every position, so all parameters are renumbered; e.g. (a, b) at
			// 0, 1 becomes (this, a, b) at 0, 1, 2.
			for (int i = 0; i < arguments.size(); i++)
				((FunctionArgument) arguments.get(i)).setArgIndex(i);
			if (functionScope != null)
				self.setContext(functionScope);
		}
	}

	public StructType2 getOwner()
	{
		return owner;
	}

	public void setFlags(final IrFunctionFlags flags)
	{
		this.functionFlags = flags;
	}

	public void setLinkage(final IrLinkage linkage)
	{
		this.linkage = linkage;
	}

	public Body getBody()
	{
		return body;
	}

	public boolean isInline()
	{
		return inline;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	TypedBinding createValue()
	{
		return new TypedBinding("@" + getLinkName(), getFunctionType());
	}

	@Override
	public void check(final ScopeContext scope) throws DuplicateTypeException, CheckException
	{
		super.check(scope);
		if (!isComplete())
			scope.getBindings().declareEntity(name, this);
		if (!returnType.isChecked())
			returnType.check(scope);
		if (body != null)
		{
			// The body gets its own scope below the enclosing one, holding the function and its
			// return type, so the parameters declared in it stay local to this function.
			functionScope = new ScopeContext(scope, name, getLocation());
			functionScope.setFunction(this);
			functionScope.setType(returnType);
			for (final Object argument : arguments)
				((FunctionArgument) argument).check(functionScope);
			body.check(functionScope);
		}
	}

	@Override
	protected void checkSemantics() throws ResolveException, CompileException
	{
		returnType = returnType.resolveType();
		for (final Object argument : arguments)
			((FunctionArgument) argument).analyze();
		if (body != null)
		{
			body.analyze();
			// A non-void function whose body is not terminal is an error; a void one gets an
			// implicit return during code generation instead.
			if (!(returnType instanceof VoidType) && !body.isTerminal())
				throw new MissingReturnError(this);
		}
	}

	@Override
	void generate(final LlvmIrWriter writer)
	{
	}

	@Override
	void generateCode(final LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException
	{
		// A function without a body is only declared, so no definition is written.
		if (body == null)
			return;
		final List metadata = new ArrayList();
		// Debug metadata is attached only when the writer's metadata supplies a subprogram.
		final SubprogramMetadata subprogram = writer.getMetadata().createSubprogram(this);
		if (subprogram != null)
			metadata.add(subprogram);
		final List attributes = new ArrayList();
		writer.writeFunctionDefinition(functionFlags, linkage, returnType, getLinkName(), arguments, metadata,
			attributes);
		body.generate(writer);
		body.generateCode(writer);
		// A void body that can run off its end gets a plain return, so the function's last block
		// is terminated.
		if (returnType instanceof VoidType && !body.isTerminal())
			writer.ret(returnType, null, null);
		writer.writeFunctionEnd();
	}

	@Override
	public void write(final IrOutputStream out) throws IOException
	{
		writeChildren(out);
		returnType.write(out);
		out.write(" " + name + "(");
		for (int i = 0; i < arguments.size(); i++)
		{
			if (i > 0)
				out.write(", ");
			((FunctionArgument) arguments.get(i)).write(out);
		}
		out.write(")");
		if (body == null)
		{
			out.writeLine(";");
			return;
		}
		out.endLine();
		body.write(out);
	}

	@Override
	public DeclarationNode copyNode()
	{
		final List copies = new ArrayList();
		for (final Object argument : arguments)
			copies.add(((FunctionArgument) argument).copyNode());
		// The return type, each parameter and any body are duplicated and the link name is carried
		// over; the mangled name, owner, flags, linkage and scope are not, so a copy must have
		// them set again.
		final Function2 copy = new Function2(name, returnType.duplicate(), copies, body != null ? body.copy() : null,
			inline);
		copy.setLocation(getLocation());
		copy.linkName = linkName;
		return copy;
	}
}
