package unnamed;

/** An operator applied to two operands; sub classes evaluate it. */
public abstract class BinaryExpr extends Operand {
    protected final BinaryOp op;
    protected final DataKind kind;
    protected final Operand left;
    protected final Operand right;

    protected BinaryExpr(BinaryOp op, DataKind kind, Operand left, Operand right) {
        this.op = op;
        this.kind = kind;
        this.left = left;
        this.right = right;
    }
}
