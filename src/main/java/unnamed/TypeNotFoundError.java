/*
 * Compile error that names the missing type, at the reference's source location.
 */
package unnamed;

class TypeNotFoundError extends CompileException
{
    TypeNotFoundError(final NameRef nameRef) {
        super("Type not found: ``" + nameRef.getName() + "''.", nameRef.getSourceLocation());
    }
}
