package unnamed;

/** The library items a browser item shows. */
public class ItemFilter implements Criterion {
    public static final Factory FACTORY = new Factory();

    private final Criterion criterion;

    protected ItemFilter(Criterion criterion) {
        this.criterion = criterion;
    }

    @Override
    public boolean matches(ContentItem item) {
        return criterion.matches(item);
    }

    /** Makes the filters of browser items. */
    public static final class Factory {
        private Factory() {
        }

        public ItemFilter create(Criterion criterion) {
            return new ItemFilter(criterion);
        }
    }
}
