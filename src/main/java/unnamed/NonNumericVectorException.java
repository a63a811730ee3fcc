/*
 * Reports a compile error when a vector is declared over a non-number type, quoting that type's
 * description.
 */
package unnamed;

class NonNumericVectorException extends CompileException {

    public NonNumericVectorException(AbstractValue type, SourceLocation sl) {
        super("Vectors are only applicable to number types. They are not applicable to: "
                + type.getDescription(), sl);
    }
}
