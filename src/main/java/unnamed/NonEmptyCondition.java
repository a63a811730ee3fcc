package unnamed;

/** True while a package collection holds packages. */
public class NonEmptyCondition extends Condition {
    private final PackageCollection source;

    public NonEmptyCondition(PackageCollection source) {
        this.source = source;
        dependOn(source);
    }

    @Override
    protected boolean evaluate() {
        return !source.isEmpty();
    }
}
