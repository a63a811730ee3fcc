/*
 * Declares a named constant, checks its value against an optional declared type, and prints or
 * emits it. check registers the name in the scope's bindings and passes the context to the type
 * and the value. checkSemantics then resolves the value and either fits it to the declared type or
 * takes the type from the value. resolveConst depends on that second case having set the type.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;

public final class ConstDeclaration extends DeclarationNode
{

	public ConstDeclaration(AbstractValue type, String name, TypeRef value)
	{
		this.type = type;
		this.name = name;
		this.value = value;
	}

	@Override
	public void check(ScopeContext context) throws DuplicateTypeException, CheckException
	{
		super.check(context);
		getContext().getBindings().declare(getDisplayName(), this);
		// Pure parts are skipped, so only type and value nodes that are not pure are checked here.
		if(type != null && !type.isPure())
		{
			((Node)type).check(getContext());
		}
		if(!value.isPure())
		{
			value.check(getContext());
		}
	}

	@Override
	void generate(LlvmIrWriter writer)
	{
	}

	@Override
	public void generateCode(LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException
	{
		// Code generation emits the value expression, and its result is not kept here.
		value.emitValue(writer);
	}

	@Override
	public void writeSource(IrOutputStream out) throws IOException
	{
		out.write("const ");
		if(type != null)
		{
			type.writeSource(out);
			out.write(" ");
		}
		out.write(name + " = ");
		value.writeSource(out);
		out.writeLine(";");
	}

	@Override
	protected void checkSemantics() throws ResolveException, CompileException
	{
		if(type != null)
		{
			type.analyze();
			value.analyze();
			value = value.resolve();
			// Identical types need no change and types that are only equal get an explicit cast;
			// any other difference raises TypeMismatchError.
			if(!type.isIdentical(value.getBaseType()))
			{
				if(!type.isEqualTo(value.getBaseType()))
				{
					throw new TypeMismatchError(value, type);
				} else
				{
					value = CastExpr.wrapWithCast(value, type, getContext(), true);
				}
			}

			// After resolving, and casting where needed, the value must be a compile-time
			// constant.
			assert Assertions5.check(value.isConstant());
		} else
		{
			// no declared type: take it from the value
			value.analyze();
			value = value.resolve();
			// With no declared type, the type is inferred: const n = 3 takes whatever base type
			// the resolved literal reports.
			type = value.getBaseType();
		}
	}

	@Override
	public String getDisplayName()
	{
		return name;
	}

	@Override
	public AbstractValue getType()
	{
		return type;
	}

	public TypeRef getValue()
	{
		return value;
	}

	public ConstDeclaration resolveConst() throws ResolveException, CompileException
	{
		// Needs type to be set, which checkSemantics ensures even when no type was declared.
		type = type.resolveType();
		value = value.resolve();
		return this;
	}

	public ConstDeclaration copy()
	{
		// A null type stays null in the copy, so the copy infers its type again when it is
		// checked.
		ConstDeclaration result = new ConstDeclaration(type == null ? null : type.cloneType(), name, value.cloneType());
		((Node)result).setLocation(getLocation());
		return result;
	}

	@Override
	TypedBinding createValue()
	{
		// The binding handed out is the value node's own value.
		return value.getNodeValue();
	}

	@Override
	public DeclarationNode copyNode()
	{
		return copy();
	}

	@Override
	public DeclarationNode resolve() throws ResolveException, CompileException
	{
		return resolveConst();
	}

	@Override
	public Node resolved() throws ResolveException, CompileException
	{
		return resolveConst();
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

	private final String name;
	private TypeRef value;
	private AbstractValue type;
}
