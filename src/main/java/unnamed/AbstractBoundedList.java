package unnamed;

/** Collects component views for its owner, keeping only some of them (see BoundedSortedList). */
abstract class AbstractBoundedList {
    private final ListOwner owner;

    protected AbstractBoundedList(final ListOwner owner) {
        this.owner = owner;
    }

    public ListOwner getOwner() {
        return owner;
    }

    protected abstract void add(ComponentView componentView);
}
