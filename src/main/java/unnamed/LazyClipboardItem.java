package unnamed;

/**
 * Interface implemented by lazy items. A lazy item provides a given type of
 * object without the need to provide the actual object until it is needed.
 */
public interface LazyClipboardItem {
    /**
     * Get the type of the object which may be evaluated or accessed by the
     * getValue() method.
     * @return a not-null type reference
     */
    Class getType();

    /**
     * Access the value of the clipboard item entry, evaluating it if needed.
     * @return the value of this item
     */
    Object getValue();
}
