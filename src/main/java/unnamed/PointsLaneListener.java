/*
 * Selection listener that keeps the owner's item action enabled only while the watched source
 * holds at least one item; each hook does nothing when the owner has no item action.
 */
package unnamed;

class PointsLaneListener extends SelectionListener<DocumentNode> {
    final PointsLaneSource owner;
    
    PointsLaneListener(PointsLaneSource owner) {
        this.owner = owner;
    }
    
    @Override
    public void addedAsListenerTo(BankItemTarget source) {
        if (owner.getItemAction() != null) {
            owner.getItemAction().setEnabled(source.size() > 0);
        }
    }
    
    @Override
    public void aboutToRemoveAsListenerFrom(BankItemTarget source) {
        if (owner.getItemAction() != null) {
            // Detaching disables the action regardless of how many items the source holds.
            owner.getItemAction().setEnabled(false);
        }
    }
    
    @Override
    protected void insertedItem(BankItemTarget source, DocumentNode item, int index) {
        if (owner.getItemAction() != null) {
            owner.getItemAction().setEnabled(true);
        }
    }
    
    @Override
    protected void aboutToRemoveItem(BankItemTarget source, DocumentNode item, int index) {
        if (owner.getItemAction() != null) {
            // Called before the removal, so a size of 1 means the list is about to become empty:
            // size 1 disables the action, size 2 keeps it enabled.
            owner.getItemAction().setEnabled(source.size() > 1);
        }
    }
    
}
