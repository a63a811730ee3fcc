/*
 * Stands for a type written by name: checkSemantics looks the name up in the context's bindings,
 * resolve runs that analysis first and then resolves the bound type, and display name and identity
 * follow the bound type once found, the name before.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * A type written by its name (a struct, an enum, a template parameter); resolves to the type declared under it.
 */
class NameRef extends AbstractValue
{
	private final String name;
	/**
	 * Null until checkSemantics binds it.
	 */
	AbstractValue type;

	NameRef(final String name)
	{
		this.name = name;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public String getDisplayName()
	{
		return type != null ? type.getDisplayName() : name;
	}

	@Override
	public String getTypeName()
	{
		return name;
	}

	@Override
	protected void checkSemantics() throws ResolveException, CompileException
	{
		type = getContext().getBindings().getType(this);
	}

	@Override
	public AbstractValue resolve() throws ResolveException, CompileException
	{
		// analyze fills type before it is resolved further.
		analyze();
		return type.resolve();
	}

	@Override
	public AbstractValue resolveType() throws ResolveException, CompileException
	{
		return resolve();
	}

	@Override
	public boolean isIdentical(final AbstractValue other)
	{
		if (type != null)
			return type.isIdentical(other);
		// Before binding, references match only by equal names: NameRef("Gain") matches another
		// NameRef("Gain").
		return other instanceof NameRef && ((NameRef) other).name.equals(name);
	}

	@Override
	public void write(final IrOutputStream out) throws IOException
	{
		out.write(name);
	}

	@Override
	public AbstractValue duplicate()
	{
		// The copy keeps name and location only; its type stays null until it is analyzed again.
		final NameRef copy = new NameRef(name);
		copy.setLocation(getLocation());
		return copy;
	}
}
