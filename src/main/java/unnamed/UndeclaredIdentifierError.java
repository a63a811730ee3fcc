/*
 * Compile error that quotes the undeclared name in double quotes, at the reference's source
 * location.
 */
package unnamed;

class UndeclaredIdentifierError extends CompileException
{
    UndeclaredIdentifierError(final NameReference nameReference) {
        super("Undeclared identifier: \"" + nameReference.name + "\"", nameReference.getSourceLocation());
    }
}
