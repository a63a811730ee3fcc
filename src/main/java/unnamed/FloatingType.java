/*
 * Base for floating types: each subclass gives a bit width, and this class derives the IR text
 * from it, e.g. f plus 64 gives f64, along with the byte size and the debug descriptor. It also
 * decides kind matching and compatibility with other value types. Constants are coerced into a
 * new, complete DoubleConstant of this type. The conversion emitter is chosen by comparing bit
 * widths or by the integer's signedness.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

abstract class FloatingType extends ValueType {

    public abstract int getBitWidth();

    @Override
    public void writeTo(IrOutputStream os) throws IOException {
        os.write("f" + getBitWidth());
    }

    @Override
    public boolean isSameKind(AbstractValue o)
    {
        // AnyFloatType matches only itself; other floating types match on equal width, so the
        // 64-bit AnyFloatType and a 64-bit DoubleType are still different kinds.
        if (!(o instanceof FloatingType)) {
            return false;
        }
        if (o instanceof AnyFloatType) {
            return (this instanceof AnyFloatType);
        }
        if (this instanceof AnyFloatType) {
            return (o instanceof AnyFloatType);
        }
        FloatingType t = (FloatingType) o;
        return (t.getBitWidth() == getBitWidth());
    }

    @Override
    public boolean isCompatibleWith(AbstractValue target)
    {
        // Beyond the same kind, a floating type converts to AnyFloatType, AnyFloatType converts to
        // any floating type, and any floating type converts to AnyIntType.
        return (isSameKind(target)
                || (target instanceof AnyFloatType)
                || ((this instanceof AnyFloatType) && (target instanceof FloatingType))
                || (target instanceof AnyIntType));
    }

    @Override
    public TypeExpression coerceFromConst(BoolValue node, boolean explicit)
            throws ResolveException, CompileException
    {
        // True becomes 1.0 and false 0.0; the bool's range is copied, but its origin is not.
        DoubleConstant b = new DoubleConstant(this, node.getValue() ? 1.0 : 0.0);
        b.setRange(node.getRange());
        b.markComplete();
        return b;
    }

    @Override
    public TypeExpression coerceFromInteger(IntegerConstant c, boolean kappa)
            throws ResolveException, CompileException
    {
        // The integer value is widened to double; range and origin carry over.
        DoubleConstant b = new DoubleConstant(this, c.getValue());
        b.setRange(c.getRange());
        b.setOrigin(c.getOrigin());
        b.markComplete();
        return b;
    }

    @Override
    public TypeExpression coerceFromConstant(DoubleConstant c, boolean kappa)
            throws ResolveException, CompileException
    {
        DoubleConstant b = new DoubleConstant(this, c.value);
        b.setOrigin(c.getOrigin());
        b.setRange(c.getRange());
        b.markComplete();
        return b;
    }

    @Override
    protected ConversionEmitter selectWidening(FloatingType t)
    {
        if (t.getBitWidth() > getBitWidth()) {
            return LlvmIrWriter::fpTrunc;
        }
        else if (t.getBitWidth() < getBitWidth()) {
            return LlvmIrWriter::fpExt;
        }
        // Equal widths return the operand n unchanged, so no conversion instruction is emitted.
        return (e, n, t2, args) -> n;
    }

    @Override
    protected ConversionEmitter selectByFlag(IntegerType t)
    {
        // Signed integers use siToFp and unsigned ones uiToFp.
        return t.isSigned()
                ? LlvmIrWriter::siToFp
                : LlvmIrWriter::uiToFp;
    }

    @Override
    ConversionEmitter selectDefault(BoolType t)
    {
        // Bools use the unsigned conversion, so true becomes 1.0 rather than -1.0.
        return LlvmIrWriter::uiToFp;
    }

    @Override
    public int getByteSize()
    {
        // The width must be whole bytes; 64 bits gives 8.
        assert Assertions5.check(getBitWidth() % 8 == 0);
        return getBitWidth() / 8;
    }

    @Override
    public int getByteSizeChecked()
    {
        assert Assertions5.check(getBitWidth() % 8 == 0);
        return getBitWidth() / 8;
    }

    @Override
    IntegerNode buildTypeDescriptor(DebugInfoBuilder factory)
    {
        // The checked and the plain byte size are computed the same way here; the float encoding
        // marks the type in debug info.
        return factory.createBasicType(getName(),
                getByteSizeChecked(),
                getByteSize(),
                DwarfEncoding.Float);
    }

}
