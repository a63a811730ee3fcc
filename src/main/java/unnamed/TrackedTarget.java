/*
 * Tracking record for one tree item: the item, a changeable start time, and hover and selection
 * flags, each wrapped in its own BooleanState.
 */
package unnamed;

class TrackedTarget {
    final TreeItem target;
    long startTime;
    final BooleanState hovered;
    final BooleanState selected;
    
    public TrackedTarget(TreeItem target, long time, boolean hovered, boolean selected) {
        this.target = target;
        startTime = time;
        this.hovered = new BooleanState(hovered);
        this.selected = new BooleanState(selected);
    }
    
}
