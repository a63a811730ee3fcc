/*
 * toValue and clone both return the result of copyValue, cast back to CopyableValue.
 */
package unnamed;

abstract class CopyableValue extends Node {

    public CopyableValue copySelf() { return (CopyableValue) copyValue(); }

    @Override
    public Node toValue() {
        return this.copySelf();
    }

    @Override
    public Object clone() {
        return this.copySelf();
    }
}
