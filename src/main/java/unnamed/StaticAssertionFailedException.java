/*
 * Turns a failed static assertion of either statement form into a compile error carrying the
 * assertion's description and source location.
 */
package unnamed;

class StaticAssertionFailedException extends CompileException {

    public StaticAssertionFailedException(StaticAssertStatement sa) {
        super("Static Assertion Failed: " + sa.getDescription(), sa.getSourceLocation());
    }

    public StaticAssertionFailedException(StaticAssertStatement2 sa) {
        super("Static Assertion Failed: " + sa.getDescription(), sa.getSourceLocation());
    }
}
