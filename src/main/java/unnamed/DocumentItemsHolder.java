package unnamed;

import java.util.List;

/** An item of a document holding others: the items under it, its leaves and the item shown last. */
public interface DocumentItemsHolder extends DocumentItem {
    List getChildren();

    List getLeaves();

    DocumentItem getTrailingItem();
}
