/*
 * Holds a fixed double literal with its floating type, prints it as text, and emits it as a float
 * constant through the LLVM IR writer. Every copy-style override returns a new instance with the
 * same type, value and origin.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

class DoubleConstant extends ZeroWidthNode {

    DoubleConstant(FloatingType t, double v)
    {
        type = t;
        value = v;
    }

    public DoubleConstant(double v)
    {
        // Without an explicit floating type, the shared AnyFloatType instance is used.
        this(AnyFloatType.getInstance(), v);
    }

    @Override
    AbstractValue getBaseType()
    {
        return type;
    }

    @Override
    public void writeTo(IrOutputStream os) throws IOException
    {
        // Double.toString yields text such as "1.0E10" or "NaN".
        os.write(Double.toString(value));
    }

    @Override
    protected void resetState()
    {
    }

    @Override
    public TypedBinding emitValue(LlvmIrWriter e)
    {
        // Keeps the writer's binding in the inherited node field as well as returning it.
        node = e.floatConstant(type, value);
        return node;
    }

    public double getValue()
    {
        return value;
    }

    @Override
    void prepareEmit(LlvmIrWriter e)
    {
    }

    public DoubleConstant copyConstant()
    {
        DoubleConstant dst = new DoubleConstant(type, value);
        dst.setOrigin(getOrigin());
        return dst;
    }

    @Override
    boolean isEmptyValue()
    {
        // Negative zero also equals 0.0, so it counts as empty.
        return (value == 0.0);
    }

    @Override
    boolean isAssignableFrom(TypeRef expr)
    {
        if (expr instanceof IntegerConstant) {
            // Numeric comparison, so an integer constant 3 matches 3.0; a NaN value never matches.
            return ((IntegerConstant) expr).getValue() == value;
        }
        else if (expr instanceof DoubleConstant) {
            return ((DoubleConstant) expr).getValue() == value;
        }
        return false;
    }

    @Override
    public ZeroWidthNode copy()
    {
        return copyConstant();
    }

    @Override
    public TypeExpression self()
    {
        return copyConstant();
    }

    @Override
    public TypeRef cloneType()
    {
        return copyConstant();
    }

    @Override
    public AbstractStatement toStatement()
    {
        return copyConstant();
    }

    @Override
    public Node toSimpleType()
    {
        return copyConstant();
    }

    @Override
    public Object clone()
    {
        return copyConstant();
    }

    final double value;

    private FloatingType type;

}
