package unnamed;

/** A rule for dropping dragged items onto an item of a tree: the rule of highest priority that can drop is used. */
interface DropRule {
    /** How much this rule wants to handle a drop on the target; the highest wins. */
    int priority(TreeItem target, TreeWidget host);

    /** Whether the dragged items of the tree may be dropped on the target. */
    boolean canDrop(TreeItem target, TreeWidget host);

    /** Drops the dragged items of the tree on the target. */
    void activate(TreeItem target, TreeWidget host);
}
