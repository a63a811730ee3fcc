package unnamed;

/** A data source that is told where it was inserted by a drop. */
public interface InsertionAwareDataSource {
    void onInsertedAt(InsertionPoint insertionPoint);
}
