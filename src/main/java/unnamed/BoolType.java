/*
 * Models the boolean value type: its source name, its IR type code, a one-slot layout and its
 * debug descriptor. Integer and floating constants are folded into new BoolValue nodes at compile
 * time, while an integer value converted at emit time becomes a runtime "not equal to zero"
 * comparison.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

public final class BoolType extends ValueType {

    @Override
    public void writeSource(IrOutputStream out) throws IOException {
        out.write("bool");
    }

    @Override
    public String typeCode() {
        return "i1";
    }

    @Override
    public TypeExpression coerce(BoolValue value, boolean strict) {
        return value;
    }

    @Override
    public TypeExpression coerce(IntegerConstant value, boolean strict) throws ResolveException, CompileException {
        // Any nonzero integer gives true, so 5 becomes true and 0 becomes false; the new literal
        // takes the source constant's context so its semantic check runs in the same scope.
        final BoolValue result = new BoolValue(value.getValue() != 0);
        result.setContext(value.getContext());
        result.validateSemantics();
        return result;
    }

    @Override
    public TypeExpression coerce(DoubleConstant value, boolean strict) throws ResolveException, CompileException {
        // Java's != on doubles decides this: -0.0 != 0.0 is false, so -0.0 gives false, while NaN
        // != 0.0 is true, so NaN gives true.
        final BoolValue result = new BoolValue(value.getValue() != 0.0);
        result.setContext(value.getContext());
        result.validateSemantics();
        return result;
    }

    @Override
    public int slotCount() {
        return 1;
    }

    @Override
    public int stackSlots() {
        return 1;
    }

    @Override
    public boolean isSameType(AbstractValue other) {
        // Only a BoolType instance matches, and since the class holds no state, any two instances
        // count as the same type.
        return other instanceof BoolType;
    }

    @Override
    protected Conversion emitLoad(IntegerType from) {
        // Emits an integer inequality against a zero of the source integer type, so an integer
        // holding 3 converts to true.
        return (writer, value, targetType, list) -> writer.intNotEqual(value, writer.intConstantOfType(from, 0L), location);
    }

    @Override
    IntegerNode makeDescriptor(DebugInfoBuilder builder) {
        return builder.createBasicType("bool", 1, 1, DwarfEncoding.Boolean);
    }

}
