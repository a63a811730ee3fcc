/*
 * Compile errors whose message begins "Type mismatch: ". The binary form names the expression,
 * then its left and right base types joined by " vs " in parentheses. The other two forms join two
 * descriptions with " // ", at the type reference's location or at a location the caller supplies.
 */
package unnamed;

class TypeMismatchError extends CompileException
{
    public TypeMismatchError(final BinaryExpr2 binaryExpr2) {
        super("Type mismatch: " + binaryExpr2.describe() + " (" + binaryExpr2.getLeft().getBaseType().describe() + " vs " + binaryExpr2.getRight().getBaseType().describe() + ")", binaryExpr2.getSourceLocation());
    }
    
    public TypeMismatchError(final TypeRef typeRef, final AbstractValue abstractValue) {
        super("Type mismatch: " + typeRef.describe() + " // " + abstractValue.describe(), typeRef.getSourceLocation());
    }
    
    public TypeMismatchError(final AbstractValue abstractValue, final AbstractValue abstractValue2, final SourceLocation sourceLocation) {
        super("Type mismatch: " + abstractValue.describe() + " // " + abstractValue2.describe(), sourceLocation);
    }
}
