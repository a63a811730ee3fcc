package unnamed;

abstract class CopyableValue extends Node {

    public abstract CopyableValue copySelf();

    @Override
    public Node toValue() {
        return this.copySelf();
    }

    @Override
    public Object clone() {
        return this.copySelf();
    }
}
