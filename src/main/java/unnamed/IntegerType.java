/*
 * Base for fixed-width integer types, whose subclasses supply bit width, signedness and the range
 * test fitsValue. It prints itself, compares itself with other types, rebuilds literal constants
 * as constants of this type, and picks the LLVM instruction that converts another type's value
 * into this one. AnyIntType acts as a wildcard only in the looser equality check.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

abstract class IntegerType extends ValueType {

    @Override
    public void writeSource(IrOutputStream out) throws IOException {
        // The source form is a sign letter plus the width: signed 32 gives i32, unsigned 8 gives
        // u8.
        out.writeChar(this.isSigned() ? 'i' : 'u');
        out.writeString(String.valueOf(this.getBitWidth()));
    }


    @Override
    public boolean isIdentical(AbstractValue that) {
        if (!(that instanceof IntegerType)) {
            return false;
        }
        // AnyIntType is identical only to itself; any other pair must match in both width and
        // sign, so i32 and u32 differ.
        if (that instanceof AnyIntType) {
            return this instanceof AnyIntType;
        }
        if (this instanceof AnyIntType) {
            return that instanceof AnyIntType;
        }

        final IntegerType other = (IntegerType) that;
        return other.getBitWidth() == this.getBitWidth()
                && other.isSigned() == this.isSigned();
    }

    @Override
    public boolean isEqualTo(AbstractValue that) {
        // Looser than isIdentical: AnyIntType on either side equals any integer type, so i32
        // versus AnyIntType is equal here but not identical.
        return isIdentical(that)
                || that instanceof AnyIntType
                || (this instanceof AnyIntType) && (that instanceof IntegerType);
    }

    public abstract int getBitWidth();

    public abstract boolean isSigned();

    @Override
    public String getDisplayName() {
        // The sign is not shown: a signed and an unsigned 8-bit type both display as i8.
        return "i" + getBitWidth();
    }


    @Override
    public TypeExpression coerce(BoolValue value, boolean strict) throws ResolveException, CompileException {
        // A boolean becomes 1 or 0 typed with AnyIntType rather than this type, and no location is
        // set.
        final IntegerConstant result = new IntegerConstant(value.getValue() ? 1 : 0);
        result.setContext(value.getContext());
        result.normalize();
        return result;
    }

    @Override
    public TypeExpression coerce(IntegerConstant value, boolean strict) throws ResolveException, CompileException {
        // The range is tested only when strict; otherwise the long is stored unchanged whatever
        // this type's width.
        if (strict && !fitsValue(value.getValue())) {
            throw new CompileException(value.describe() + " is not representable using the type " + describe(),
                    value.getLocation());

        }
        final IntegerConstant result = new IntegerConstant(this, value.getValue());
        result.setLocation(value.getLocation());
        result.setContext(value.getContext());
        result.normalize();
        return result;
    }

    @Override
    public TypeExpression coerce(DoubleConstant value, boolean strict) throws ResolveException, CompileException {
        // Java's cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2; strict is not
        // consulted here.
        final IntegerConstant result = new IntegerConstant(this, (long) value.getValue());
        result.setLocation(value.getLocation());
        result.setContext(value.getContext());
        result.normalize();
        return result;
    }

    @Override
    protected Emitter selectConversion(FloatingType t) {
        if (this.isSigned()) {
            return LlvmIrWriter::fpToSi;
        } else {
            return LlvmIrWriter::fpToUi;
        }
    }

    @Override
    protected Emitter selectConversion(IntegerType from) {
        // Equal widths emit nothing and rebind the same value name under this type. Narrowing
        // truncates, and widening extends by the target's sign, so u8 to i32 uses sext.
        if (this.getBitWidth() == from.getBitWidth()) {
            return (writer, value, othertype, args) -> new TypedBinding(value.name, this);
        } else if (this.getBitWidth() < from.getBitWidth()) {
            return LlvmIrWriter::trunc;
        } else if (this.isSigned()) {
            return LlvmIrWriter::sext;
        } else {
            return LlvmIrWriter::zext;
        }
    }

    @Override
    protected Emitter selectConversion(BoolType t) {
        return LlvmIrWriter::zext;
    }


    @Override
    Emitter selectConversion(PointerType2 pointerType) {
        return LlvmIrWriter::ptrToInt;
    }

    @Override
    public int getByteSize() {
        // The width must be a whole number of bytes: 32 gives 4, while with assertions disabled a
        // 12-bit width would give 1.
        assert Asserts.check(getBitWidth() % 8 == 0);
        return getBitWidth() / 8;
    }

    @Override
    public int getByteSizeChecked() {
        assert Asserts.check(getBitWidth() % 8 == 0);
        return getBitWidth() / 8;
    }

    /**
     * Whether v lies in this type's range; strict integer coercion rejects a constant when this
     * returns false.
     */
    public abstract boolean fitsValue(long v);


    @Override
    IntegerNode toDebugInfo(DebugInfoBuilder db) {
        return db.createBasicType(getDisplayName(), getByteSizeChecked(), getByteSize(),
                this.isSigned() ? DwarfEncoding.Signed : DwarfEncoding.Unsigned);
    }
}
