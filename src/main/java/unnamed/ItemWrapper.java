package unnamed;

/** Stands in for an item of a list; hands on what it is not told otherwise. */
public class ItemWrapper implements WrappableItem {
    protected final WrappableItem wrapped;

    public ItemWrapper(final WrappableItem wrapped) {
        this.wrapped = wrapped;
    }

    public WrappableItem getWrapped() {
        return wrapped;
    }

    @Override
    public boolean isFlagged() {
        return wrapped.isFlagged();
    }
}
