package unnamed;

/**
 * A scalar type of the Nitro language (bool, the integer and the floating point types): the types a vector
 * holds and between which a cast converts.
 */
public abstract class ValueType extends AbstractValue
{
	/** The kind of a theme's color settings, under the name the style types use. */
	public static final ColorParamKind INSTANCE = ColorParamKind.INSTANCE;

	/** Values of the type are first-class: they are cast, compared and passed by value. */
	@Override
	boolean isConstant()
	{
		return true;
	}

	@Override
	public boolean isPrimitive()
	{
		return true;
	}

	/** The constant as a constant of this type. */
	public TypeExpression coerce(final ZeroWidthNode constant, final boolean strict) throws ResolveException, CompileException
	{
		if (constant instanceof BoolValue)
			return coerce((BoolValue) constant, strict);
		if (constant instanceof IntegerConstant)
			return coerce((IntegerConstant) constant, strict);
		if (constant instanceof DoubleConstant)
			return coerce((DoubleConstant) constant, strict);
		throw new TypeMismatchError(constant, this);
	}

	/** The instruction that converts a value of the given type into this type. */
	public Emitter conversionFor(final AbstractValue from, final SourceLocation location) throws CompileException
	{
		Emitter emitter = null;
		if (from instanceof IntegerType)
		{
			final IntegerType type = (IntegerType) from;
			emitter = selectConversion(type);
			if (emitter == null)
				emitter = emitLoad(type);
			if (emitter == null)
				emitter = selectByFlag(type);
		}
		else if (from instanceof FloatingType)
		{
			final FloatingType type = (FloatingType) from;
			emitter = selectConversion(type);
			if (emitter == null)
				emitter = selectWidening(type);
		}
		else if (from instanceof BoolType)
		{
			final BoolType type = (BoolType) from;
			emitter = selectConversion(type);
			if (emitter == null)
				emitter = selectDefault(type);
		}
		else if (from instanceof PointerType2)
		{
			emitter = selectConversion((PointerType2) from);
		}
		if (emitter == null)
			throw new CompileException("Cannot convert " + from.describe() + " to " + describe(), location);
		return emitter;
	}

	protected Emitter selectConversion(final IntegerType from)
	{
		return null;
	}

	protected Conversion emitLoad(final IntegerType from)
	{
		return null;
	}

	protected ConversionEmitter selectByFlag(final IntegerType from)
	{
		return null;
	}

	protected Emitter selectConversion(final FloatingType from)
	{
		return null;
	}

	protected ConversionEmitter selectWidening(final FloatingType from)
	{
		return null;
	}

	protected Emitter selectConversion(final BoolType from)
	{
		return null;
	}

	ConversionEmitter selectDefault(final BoolType from)
	{
		return null;
	}

	Emitter selectConversion(final PointerType2 from)
	{
		return null;
	}
}
