/*
 * Builds the context menu for panel item selections on top of the inherited menu. A focused
 * container gets replace, make-root, unwrap and insert entries, and any non-empty selection gets
 * wrap entries. The single instance is created lazily from AppContext.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;
import com.drarovan.ramona.core.ModelContext;
import java.util.List;

public class PanelItemSelection extends ObjectSelection {
 public static final SelectionType panelItemSelection = new SelectionType("panel_item_selection", ObjectSelection.objectSelection);
 private static PanelItemSelection instance;

 public static PanelItemSelection getInstance() {
   if (instance == null) {
     instance = new PanelItemSelection(AppContext.getInstance().getSelectionKinds().getPanelItemSelectionKind());
   }
   return instance;
 }

 private PanelItemSelection(ObjectSelectionKind kind) {
   super(kind);
 }

 @Override
 public SelectionType getSelectionType() {
   return panelItemSelection;
 }

 @Override
 @SuppressWarnings("unchecked")
 public void populateContextMenu(FocusListener panel, Widget listview, SelectionContext detailModelContext, SelectionTarget selector) {
   super.populateContextMenu(panel, listview, detailModelContext, selector);
   // The context must be a PanelItemSelectionContext and the focused item's value must be a
   // ModelContext, or these casts fail.
   final PanelItemActions panelItem = (PanelItemActions) ((PanelItemSelectionContext) detailModelContext).getPanelItemActions();
   final ModelContext mc = (ModelContext) detailModelContext.getFocusedItem().getValue();
   if (mc instanceof PanelContainer box) {
     panel.addSeparator();
     panel.addItem("Replace with box", panelItem::replaceWithBox);
     panel.addItem("Replace with grid", panelItem::replaceWithGrid);
     panel.addItem("Replace with menu", panelItem::replaceWithMenu);
     panel.addItem("Make Root", panelItem::makeRoot);
     panel.addItem("Unwrap", panelItem::unwrap);
     // The insert submenu lists every item model from the container's PanelItemCatalog adapter.
     final List<PanelItemModel> modelItems = ((PanelItemCatalog) mc.getAdapter(PanelItemCatalog.class)).getItems();
     final FocusListener insertMenu = FocusListener.createSubMenu(panel.getOwner());
     for (PanelItemModel modelItem : modelItems) {
       // Each label drops PanelItem from the class name, so a class named GridPanelItem shows as
       // Grid. Each entry inserts its own captured model into this container.
       insertMenu.addItem(modelItem.getClass().getSimpleName().replace("PanelItem", ""), () -> box.insertItem(modelItem));
     }
     panel.addSubMenu("Insert", insertMenu);
   }

   // Wrap entries need at least one selected item, whether or not the focus is a container.
   if (detailModelContext.getSelection().getCount() > 0) {
     panel.addSeparator();
     panel.addItem("Wrap in box", panelItem::wrapInBox);
     panel.addItem("Wrap in stack", panelItem::wrapInStack);
     panel.addItem("Wrap in clickable", panelItem::wrapInClickable);
     panel.addItem("Wrap in coloriding", panelItem::wrapInColoriding);
   }
 }
}
