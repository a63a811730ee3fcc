/*
 * Compile error that shows the annotation's text, at the annotation node's source location.
 */
package unnamed;

class UnexpectedAnnotationError extends CompileException
{
    public UnexpectedAnnotationError(final StringNode stringNode) {
        super("Unexpected annotation: " + stringNode.getText(), stringNode.getSourceLocation());
    }
}
