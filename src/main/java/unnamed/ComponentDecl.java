/*
 * The type of a component's state, built from its output variables: getDepth sums the outputs'
 * depths and getPrecedence takes the largest of their precedences, at least 1. Outputs of depths 2
 * and 3 give 5; precedences 4 and 8 give 8; no outputs give 0 and 1.
 */
package unnamed;

/**
 * The type of a component's state: its output variables laid out one after another.
 */
final class ComponentDecl extends AbstractValue
{
	private final NitroComponent component;

	ComponentDecl(final NitroComponent component)
	{
		this.component = component;
	}

	public NitroComponent getComponent()
	{
		return component;
	}

	@Override
	public String getDisplayName()
	{
		return "%component." + component.getName();
	}

	@Override
	public String getTypeName()
	{
		return component.getName();
	}

	@Override
	public int getDepth()
	{
		int size = 0;
		// Each output must be a VariableDeclaration, or the cast throws.
		for (final Object output : component.outputs)
			size += ((VariableDeclaration) output).getType().getDepth();
		return size;
	}

	@Override
	public int getPrecedence()
	{
		int alignment = 1;
		for (final Object output : component.outputs)
			alignment = Math.max(alignment, ((VariableDeclaration) output).getType().getPrecedence());
		return alignment;
	}

	@Override
	public boolean isIdentical(final AbstractValue other)
	{
		// Same only for the very same component object, compared by identity, not equals.
		return other instanceof ComponentDecl && ((ComponentDecl) other).component == component;
	}

	@Override
	IntegerNode compile(final DebugInfoBuilder builder) throws MissingFileException, CompileException
	{
		return builder.createStructTypeFromDecl(this);
	}

	@Override
	public AbstractValue duplicate()
	{
		// The type holds only its component, so the same instance serves as its copy.
		return this;
	}
}
