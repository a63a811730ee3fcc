/*
 * Compile error raised when a type reference must name a vector type.
 */
package unnamed;

class VectorTypeRequiredException extends CompileException {

    VectorTypeRequiredException(TypeRef ref) {
        super("Vector type required for " + ref.getDescription(), ref.getSourceLocation());
    }
}
