/*
 * Wraps an item and answers isFlagged with the fixed value given at construction, not one taken
 * from the wrapped item.
 */
package unnamed;

public class FlaggedWrapper extends ItemWrapper {
    private final boolean enabled;

    public FlaggedWrapper(final WrappableItem wrapped, final boolean enabled) {
        super(wrapped);
        this.enabled = enabled;
    }

    @Override
    public boolean isFlagged() {
        return enabled;
    }
}
