/*
 * Compile error for division by zero, tied to a source location.
 */
package unnamed;

class DivisionByZeroException extends CompileException {
    public DivisionByZeroException(final SourceLocation location) {
        super("Division by 0", location);
    }
}
