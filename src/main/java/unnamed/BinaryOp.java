package unnamed;

/** The operator of a {@link BinaryExpr}. */
public enum BinaryOp {
    BIT_OR,
    BIT_XOR,
    DIVIDE
}
