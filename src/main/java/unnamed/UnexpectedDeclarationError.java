/*
 * Compile error that names the declaration by its display name, at the declaration's source
 * location.
 */
package unnamed;

class UnexpectedDeclarationError extends CompileException
{
    public UnexpectedDeclarationError(final DeclarationNode declarationNode) {
        super("Unexpected declaration: " + declarationNode.getDisplayName(), declarationNode.getSourceLocation());
    }
}
