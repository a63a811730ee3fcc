/*
 * Uses an enum entry as a constant expression. Its type is the owning enum's type, and emitting it
 * produces an int constant holding the entry's number.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * An entry of an enum used as a value: a constant.
 */
final class EnumEntryRef extends TypeExpression
{
	private final EnumEntry entry;

	EnumEntryRef(final EnumEntry entry)
	{
		this.entry = entry;
	}

	public EnumEntry getEntry()
	{
		return entry;
	}

	@Override
	boolean isSynthetic()
	{
		return true;
	}

	@Override
	AbstractValue getBaseType()
	{
		return entry.getType();
	}

	@Override
	TypedBinding emitValue(final LlvmIrWriter writer)
	{
		// The constant is kept in the inherited node field before it is returned, so an entry
		// numbered 2 gives the int constant 2.
		node = writer.intConstantOfType(new IntType(), entry.getIntValue());
		return node;
	}

	@Override
	public void write(final IrOutputStream out) throws IOException
	{
		// Written qualified with the enum's name, as Owner.Entry.
		out.write(entry.getOwner().getDisplayName() + "." + entry.getDisplayName());
	}

	@Override
	public TypeExpression self()
	{
		final EnumEntryRef copy = new EnumEntryRef(entry);
		copy.setLocation(getLocation());
		return copy;
	}
}
