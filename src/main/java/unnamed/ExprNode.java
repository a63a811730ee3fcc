package unnamed;

/**
 * Marks an expression node of a Nitro program.
 */
public interface ExprNode extends SyntaxNode
{
}
