/*
 * Binary `|` node. It prints itself with the | operator and folds constant boolean and long
 * operands with Java's `|`. For unsigned, integer and float operands alike, it emits the same
 * writer.or instruction with this node's metadata. Every copying entry point goes through copy,
 * which deep-clones both operands.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class BitwiseOrExpression extends BinaryExpr2
{
    BitwiseOrExpression(final TypeRef left, final TypeRef right) {
        super(left, right);
    }

    @Override
    public void writeTo(final IrOutputStream out) throws IOException {
        this.writeBinary(out, "|");
    }

    @Override
    int getPrecedence() {
        return 13;
    }

    @Override
    public boolean evaluateBoolean(final boolean b, final boolean b2) {
        return b | b2;
    }

    @Override
    public long evaluateLong(final long lt, final long rt) {
        // Example: 5 | 3 is 0b101 | 0b011, giving 0b111, which is 7; for booleans, true | false
        // gives true.
        return lt | rt;
    }

    @Override
    public TypedBinding emitUnsigned(final LlvmIrWriter writer, final TypedBinding lt, final TypedBinding rt) throws IOException {
        return writer.or(lt, rt, this.metadata);
    }

    @Override
    public TypedBinding emitInteger(final LlvmIrWriter writer, final TypedBinding lt, final TypedBinding rt) throws IOException {
        return writer.or(lt, rt, this.metadata);
    }

    @Override
    public TypedBinding emitFloat(final LlvmIrWriter writer, final TypedBinding lt, final TypedBinding rt) throws IOException {
        return writer.or(lt, rt, this.metadata);
    }

    @Override
    void generate(LlvmIrWriter writer) {

    }

    public BitwiseOrExpression copy() {
        // Both operands are cloned with cloneType, and the source location is carried over so that
        // diagnostics on the copy point at the same place.
        final BitwiseOrExpression result = new BitwiseOrExpression(this.left.cloneType(), this.right.cloneType());
        result.setLocation(this.getLocation());
        return result;
    }

    @Override
    public BinaryExpr2 copyBinary() {
        return this.copy();
    }

    @Override
    public TypeRef cloneType() {
        return this.copy();
    }

    @Override
    public AbstractStatement toStatement() {
        return this.copy();
    }

    @Override
    public Node toValue() {
        return this.copy();
    }

    @Override
    public Object clone() {
        return this.copy();
    }

}
