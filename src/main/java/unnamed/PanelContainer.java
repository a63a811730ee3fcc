package unnamed;

/** A panel item that holds other items. */
public interface PanelContainer {
   void insertItem(PanelItemModel item);
}
