package unnamed;

import com.drarovan.base.io.SourceWriter;
import java.io.IOException;

/**
 * Выражение поразрядного И.
 */
final class BitAndNode extends BinaryExpr2 {

    /**
     * Base constructor.
     */
    BitAndNode(TypeRef left, TypeRef right) {
        super(left, right);
    }

    @Override
    int getPrecedence() {
        return 11;
    }

    @Override
    public void writeSource(SourceWriter output) throws IOException {
        writeOperator(output, "&");
    }

    @Override
    public boolean evaluate(boolean a, boolean b) {
        return a & b;
    }

    @Override
    public long evaluate(long l, long r) {
        return l & r;
    }

    @Override
    public TypedBinding emitAnd(LlvmIrWriter ir, TypedBinding value1, TypedBinding value2) throws IOException {
        return ir.and(value1, value2, resultType);
    }

    @Override
    public TypedBinding emitAndValue(LlvmIrWriter ir, TypedBinding value1, TypedBinding value2) throws IOException {
        return ir.and(value1, value2, resultType);
    }

    @Override
    public TypedBinding emitAndOperands(LlvmIrWriter ir, TypedBinding value1, TypedBinding value2) throws IOException {
        return ir.and(value1, value2, resultType);
    }

    @Override
    void generate(LlvmIrWriter ir) {
    }

    /*
     *  Node
     */

    public BitAndNode copy() {
        BitAndNode result = new BitAndNode(left.cloneType(), right.cloneType());
        result.setContext(getLocation());
        return result;
    }

    @Override
    public BinaryExpr2 copyAsBinary() {
        return copy();
    }

    @Override
    public TypeRef cloneType() {
        return copy();
    }

    @Override
    public AbstractStatement toStatement() {
        return copy();
    }

    @Override
    public Node toSimpleType() {
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }
}
