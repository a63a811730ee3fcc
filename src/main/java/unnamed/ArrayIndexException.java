package unnamed;

/**
 * Попытка доступа к массиву с указанием недопустимого индекса.
 */
class ArrayIndexException extends CompileException {

    /**
     * Base constructor.
     */
    ArrayIndexException(ArrayAccessNode node) {
        super("Array access out of bounds: " + node.toSourceText(),
                node.getLocation());
    }
}
