/*
 * Declares an enum and numbers its entries when it is built: an entry without a value gets one
 * more than the entry before it, and an explicit value restarts the count. Each declaration
 * creates its own EnumTypeRef, so type identity follows the declaration. Checking registers the
 * name in the scope both as an entity and as a type, then checks the type and each entry. The
 * declaration generates no IR of its own.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * An enum declaration: a type whose values are the named entries, numbered from 0 unless given a value.
 */
final class EnumType extends DeclarationNode
{
	private final String name;
	private final List entries;
	private final EnumTypeRef type;

	EnumType(final String name, final List entries)
	{
		this.name = name;
		this.entries = entries;
		this.type = new EnumTypeRef(this);
		// For example, entries A, B = 5, C become A = 0, B = 5, C = 6.
		long next = 0;
		for (final Object entry : entries)
		{
			final EnumEntry enumEntry = (EnumEntry) entry;
			// Set before the numbering, because EnumEntry.getType reads the owner.
			enumEntry.setOwner(this);
			if (enumEntry.hasValue())
				next = enumEntry.getValue();
			else
				enumEntry.setValue(next);
			next++;
		}
	}

	public List getEntries()
	{
		return entries;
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

	public EnumTypeRef getEnumTypeRef()
	{
		return type;
	}

	@Override
	DeclarationNode getMember(final String member) throws MemberNotFoundException
	{
		for (final Object entry : entries)
		{
			if (((EnumEntry) entry).getDisplayName().equals(member))
				return (EnumEntry) entry;
		}
		// Reached when no entry's name equals the member name exactly.
		throw new MemberNotFoundException(this, member);
	}

	@Override
	public void check(final ScopeContext scope) throws DuplicateTypeException, CheckException
	{
		super.check(scope);
		scope.getBindings().declareEntity(name, this);
		scope.getBindings().declareType(name, type);
		type.setLocation(getLocation());
		type.check(scope);
		for (final Object entry : entries)
			((EnumEntry) entry).check(scope);
	}

	@Override
	void generate(final LlvmIrWriter writer)
	{
	}

	@Override
	void generateCode(final LlvmIrWriter writer)
	{
	}

	@Override
	public void write(final IrOutputStream out) throws IOException
	{
		out.writeLine("enum " + name);
		out.writeLine("{");
		out.indent();
		for (int i = 0; i < entries.size(); i++)
		{
			((EnumEntry) entries.get(i)).write(out);
			// A comma follows every entry except the last.
			out.writeLine(i + 1 < entries.size() ? "," : "");
		}
		out.dedent();
		out.writeLine("}");
	}

	@Override
	public DeclarationNode copyNode()
	{
		final List copies = new ArrayList();
		for (final Object entry : entries)
			copies.add(((EnumEntry) entry).copyNode());
		// Building a new EnumType renumbers the copied entries and gives them this new owner and a
		// new type ref.
		final EnumType copy = new EnumType(name, copies);
		copy.setLocation(getLocation());
		return copy;
	}
}
