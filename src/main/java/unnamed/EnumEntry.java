/*
 * One named entry of an enum declaration, holding its number and the EnumType that owns it. An
 * entry built without a value keeps 0 until its owning EnumType numbers it through setValue, and
 * its type is always the owner's type.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * An entry of an enum, with its number.
 */
final class EnumEntry extends DeclarationNode
{
	private final String name;
	private final boolean hasValue;
	private long value;
	private EnumType owner;

	EnumEntry(final String name)
	{
		this.name = name;
		this.hasValue = false;
	}

	EnumEntry(final String name, final long value)
	{
		this.name = name;
		this.value = value;
		this.hasValue = true;
	}

	boolean hasValue()
	{
		return hasValue;
	}

	long getValue()
	{
		return value;
	}

	void setValue(final long value)
	{
		this.value = value;
	}

	public int getIntValue()
	{
		// Truncates the long to an int; this is the number an EnumEntryRef emits as its constant.
		return (int) value;
	}

	void setOwner(final EnumType owner)
	{
		this.owner = owner;
	}

	public EnumType getOwner()
	{
		return owner;
	}

	@Override
	public String getDisplayName()
	{
		return name;
	}

	@Override
	public AbstractValue getType()
	{
		// The owner is null until the EnumType constructor sets it.
		return owner.getType();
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
		// The value is printed only when it was given explicitly, for example "B = 5"; an entry
		// numbered by its owner prints just its name.
		out.write(hasValue ? name + " = " + value : name);
	}

	@Override
	public DeclarationNode copyNode()
	{
		// The copy has no owner, and without an explicit value it has no number; the EnumType
		// built around the copies sets both.
		final EnumEntry copy = hasValue ? new EnumEntry(name, value) : new EnumEntry(name);
		copy.setLocation(getLocation());
		return copy;
	}
}
