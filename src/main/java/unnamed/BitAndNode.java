/*
 * Bitwise AND expression between two operands. evaluateBoolean and evaluateLong fold constant
 * operands, and the integer and unsigned emitters both produce ir.and with the inherited result
 * type. The copy methods clone both operands and keep the source location.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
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
        // Precedence 11, so as an indexing base it prints parenthesized, as in "(a & b)[i]".
        return 11;
    }

    @Override
    public void writeSource(IrOutputStream output) throws IOException {
        writeOperator(output, "&");
    }

    @Override
    public boolean evaluateBoolean(boolean a, boolean b) {
        // Non-short-circuit AND on booleans: true & false gives false.
        return a & b;
    }

    @Override
    public long evaluateLong(long l, long r) {
        // 12 & 10 gives 8 (1100 & 1010 = 1000).
        return l & r;
    }

    @Override
    public TypedBinding emitInteger(LlvmIrWriter ir, TypedBinding value1, TypedBinding value2) throws IOException {
        // AND does not depend on sign, so signed and unsigned operands emit the same instruction.
        return ir.and(value1, value2, resultType);
    }

    @Override
    public TypedBinding emitUnsigned(LlvmIrWriter ir, TypedBinding value1, TypedBinding value2) throws IOException {
        return ir.and(value1, value2, resultType);
    }

    @Override
    public TypedBinding emitFloat(LlvmIrWriter ir, TypedBinding value1, TypedBinding value2) throws IOException {
        return ir.and(value1, value2, resultType);
    }

    @Override
    void generate(LlvmIrWriter ir) {
    }

    /*
     *  Node
     */

    public BitAndNode copy() {
        // Both operands are cloned, so the copy shares no nodes with this expression.
        BitAndNode result = new BitAndNode(left.cloneType(), right.cloneType());
        result.setContext(getLocation());
        return result;
    }

    @Override
    public BinaryExpr2 copyBinary() {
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
