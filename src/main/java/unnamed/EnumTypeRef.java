/*
 * The type form of an enum. It is identical only to refs of the same EnumType, while its display
 * name, depth and precedence come from an int value type. Writing prints the enum's name, member
 * lookup goes to the enum's entries, and debug info is built through the builder's enum path.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * The type of the values of an enum; in the IR an {@code i32}.
 */
final class EnumTypeRef extends AbstractValue
{
	private final EnumType enumType;
	/**
	 * The int type that display, depth and precedence delegate to.
	 */
	private final IntType valueType = new IntType();

	EnumTypeRef(final EnumType enumType)
	{
		this.enumType = enumType;
	}

	public EnumType getEnumType()
	{
		return enumType;
	}

	@Override
	public AbstractValue getWrapped()
	{
		return valueType;
	}

	@Override
	public String getDisplayName()
	{
		return valueType.getDisplayName();
	}

	@Override
	public String getTypeName()
	{
		return enumType.getDisplayName();
	}

	@Override
	public int getDepth()
	{
		return valueType.getDepth();
	}

	@Override
	public int getPrecedence()
	{
		return valueType.getPrecedence();
	}

	@Override
	boolean isConstant()
	{
		return true;
	}

	@Override
	public boolean isIdentical(final AbstractValue other)
	{
		// Compares declarations by reference, so two enums with equal entries are still different
		// types.
		return other instanceof EnumTypeRef && ((EnumTypeRef) other).enumType == enumType;
	}

	@Override
	public DeclarationNode memberNotFound(final String name) throws MemberNotFoundException
	{
		// Resolves Owner.Entry to the entry, or throws MemberNotFoundException.
		return enumType.getMember(name);
	}

	@Override
	IntegerNode compile(final DebugInfoBuilder builder) throws MissingFileException, CompileException
	{
		return builder.createEnumType(this);
	}

	@Override
	public void check(final ScopeContext scope) throws DuplicateTypeException, CheckException
	{
		super.check(scope);
		// Gives the wrapped int type the same scope as this ref.
		valueType.setContext(scope);
	}

	@Override
	public void write(final IrOutputStream out) throws IOException
	{
		out.write(enumType.getDisplayName());
	}

	@Override
	public AbstractValue duplicate()
	{
		// Returns itself instead of a copy, so the identity comparison still holds.
		return this;
	}
}
