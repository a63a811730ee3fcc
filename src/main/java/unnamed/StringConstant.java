/*
 * Represents one string literal as a declaration whose type is a pointer to a byte array sized for
 * the text plus a terminating zero. The label is set by the writer only in generateCode, so
 * createValue must not be called before code generation has run.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;

public final class StringConstant extends DeclarationNode
{

	StringConstant(String text)
	{
		this.text = text;
		// pointer to a byte array holding the text plus terminating zero
		data = new PointerType2(new ArrayTypeNode(new ByteType(), new IntegerConstant(this.text.getBytes().length + 1)));
	}

	@Override
	void generate(LlvmIrWriter writer)
	{
	}

	@Override
	void generateCode(LlvmIrWriter writer) throws IOException
	{
		label = writer.stringConstant(text);
	}

	@Override
	public String getDisplayName()
	{
		return null;
	}

	@Override
	public DeclarationNode copyNode()
	{
		// The same instance is returned instead of a copy, so every user shares one constant and
		// its label.
		return this;
	}

	@Override
	protected void checkSemantics() throws ResolveException, CompileException
	{
		data.analyze();
	}

	@Override
	public void writeSource(IrOutputStream out)
	{
	}

	@Override
	public TypedBinding createValue()
	{
		assert Assertions5.check(label != null);
		// label stays null until generateCode runs.
		return label;
	}

	@Override
	public AbstractValue getType()
	{
		return data;
	}

	@Override
	boolean isFoldable()
	{
		return false;
	}

	@Override
	public void check(ScopeContext context)
	{
	}

	@Override
	public ScopeContext getContext()
	{
		return null;
	}

	@Override
	boolean isPure()
	{
		return false;
	}

	@Override
	public Node toSimpleType()
	{
		return copyNode();
	}

	@Override
	public Object clone()
	{
		return copyNode();
	}

	private final String text;
	private TypedBinding label;
	private final PointerType2 data;
}
