package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * A string in quotes: a pointer to its bytes, zero-terminated, in a constant of the module.
 */
final class StringLiteral extends TypeExpression
{
	private final String text;
	private final PointerType2 type = new PointerType2(new ByteType());
	private StringConstant constant;

	StringLiteral(final String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

	@Override
	public void check(final ScopeContext scope) throws DuplicateTypeException, CheckException
	{
		super.check(scope);
		type.check(scope);
	}

	/** Takes the constant of the module that holds the text; the constants are written before the code. */
	@Override
	protected void checkSemantics()
	{
		constant = getContext().findItem(text);
	}

	@Override
	AbstractValue getBaseType()
	{
		return type;
	}

	@Override
	TypedBinding emitValue(final LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException
	{
		node = writer.getElementPointerIndexed(type, constant.createValue(), true, writer.intConstantOfType(new IntType(), 0),
			writer.intConstantOfType(new IntType(), 0));
		return node;
	}

	@Override
	public void write(final IrOutputStream out) throws IOException
	{
		out.write("\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
	}

	@Override
	public TypeExpression self()
	{
		final StringLiteral copy = new StringLiteral(text);
		copy.setLocation(getLocation());
		return copy;
	}
}
