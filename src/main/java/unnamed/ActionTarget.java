package unnamed;

/** What the actions of a menu, toolbar or controller are performed on: a panel, or a touched control. */
public interface ActionTarget {
}
