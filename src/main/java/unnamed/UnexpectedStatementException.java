/*
 * Compile error for a misplaced statement, citing the statement's description and source location.
 */
package unnamed;

class UnexpectedStatementException extends CompileException {

    public UnexpectedStatementException(AbstractStatement statement) {
        super("Unexpected statement: " + statement.getDescription(),
                statement.getSourceLocation());
    }
}
