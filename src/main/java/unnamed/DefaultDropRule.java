/*
 * Fallback drop rule for tree items that allows a drop unless the target is being dragged or the
 * host blocks it, then drops onto the target.
 */
package unnamed;

class DefaultDropRule implements DropRule {
    
    @Override
    public int priority(TreeItem Target, TreeWidget ContainerHost) {
        // Always returns the fixed priority -1.
        return -1;
    }
    
    @Override
    public void activate(TreeItem target, TreeWidget host) {
        host.dropOnto(target);
    }
    
    @Override
    public boolean canDrop(TreeItem Target, TreeWidget ContainerHost) {
        // Refuses a drop onto an item whose data is among the dragged items, such as dropping a
        // node onto itself.
        if (ContainerHost.getDraggedItems().contains(Target.getData())) {
            return false;
        }
        if (ContainerHost.isDropBlocked(Target)) {
            return false;
        }
        return true;
    }
    
}
