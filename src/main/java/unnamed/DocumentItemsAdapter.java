/*
 * Stateless singleton item adapter that treats every DocumentItem as visible and reports leaves by
 * type; getTarget casts the item to DocumentItemsHolder and wraps its parts in an ItemTargetList.
 * The Object-typed methods cast without checking, so callers are expected to test accepts first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class DocumentItemsAdapter implements ItemAdapter {
    private static final DocumentItemsAdapter INSTANCE = new DocumentItemsAdapter();

    public static DocumentItemsAdapter getInstance() {
        return INSTANCE;
    }

    private DocumentItemsAdapter() {
    }

    public BankItemTarget targetsFor(DocumentItem item) {
        // Throws ClassCastException for a DocumentItem that is not a holder.
        DocumentItemsHolder holder = (DocumentItemsHolder) item;
        // Children first, then leaves, then the holder's trailing item
        List list = new ArrayList();

        for (DocumentItem child : (List<DocumentItem>) holder.getChildren()) {
            list.add(child);
        }

        for (LeafItem leaf : (List<LeafItem>) holder.getLeaves()) {
            list.add(leaf);
        }

        // Added unconditionally, so a holder with 2 children and 1 leaf yields 4 targets.
        list.add(holder.getTrailingItem());
        return new ItemTargetList(list);
    }

    public boolean isLeafItem(DocumentItem item) {
        return item instanceof LeafItem;
    }

    public boolean isHiddenItem(DocumentItem item) {
        return false;
    }

    @Override
    public boolean accepts(Object item) {
        return item instanceof DocumentItem;
    }

    @Override
    public boolean isHidden(Object item) {
        return this.isHiddenItem((DocumentItem) item);
    }

    @Override
    public boolean isLeaf(Object item) {
        return this.isLeafItem((DocumentItem) item);
    }

    @Override
    public Target getTarget(Object item) {
        return this.targetsFor((DocumentItem) item);
    }
}
