package unnamed;

/** What the browser asks the library for: the items whose parent folder meets the condition. */
public class BrowserQuery {
    private final QueryCondition parent;

    public BrowserQuery(QueryCondition parent) {
        assert ItemAssertions.check(parent != null);
        this.parent = parent;
    }

    public QueryCondition getParentCondition() {
        return parent;
    }

    /** Whether an item in the folder with the given id is asked for. */
    public boolean accepts(int parentFolderId) {
        return parent.accepts(String.valueOf(parentFolderId));
    }
}
