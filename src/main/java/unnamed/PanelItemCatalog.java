package unnamed;

import java.util.List;

/** The items the panel editor can insert into a container, one of each kind. */
public interface PanelItemCatalog {
   List<PanelItemModel> getItems();
}
