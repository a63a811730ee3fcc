package unnamed;

/** An item of a panel, as the panel editor inserts it into a container. */
public interface PanelItemModel {
}
