/*
 * Compile error for an operator applied to an unsupported type, citing the expression's
 * description and location.
 */
package unnamed;

class InvalidOperatorTypeException extends CompileException
{
    InvalidOperatorTypeException(final TypeRef expression, final AbstractValue type) {
        super("Operator can't be applied to type: " + expression.describe(), expression.getLocation());
    }
}
