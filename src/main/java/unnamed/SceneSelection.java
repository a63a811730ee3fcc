/*
 * Single lazily created selection for scenes that puts scene commands ahead of the inherited
 * slot-or-scene context menu; its display name and subclass menu items stay as inherited.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class SceneSelection extends SlotOrSceneSelection {
 public static final SelectionType sceneSelection = new SelectionType("scene_selection", SlotOrSceneSelection.slotOrSceneSelection);

 private static SceneSelection instance;

 private SceneSelection(ObjectSelectionKind kind) {
   super(kind);
 }

 public static SceneSelection getInstance() {
   if (instance == null) {
     instance = new SceneSelection(AppContext.getInstance().getSelectionKinds().getSceneSelectionKind());
   }
   return instance;
 }

 @Override
 public SelectionType getSelectionType() {
   return sceneSelection;
 }

 @Override
 public String getDisplayName() {
   return super.getDisplayName();
 }

 @Override
 public void addSubclassMenuItems(MenuSectionBuilder items, ActionTarget panel, boolean isEditorView) {
   super.addSubclassMenuItems(items, panel, isEditorView);
 }

 @Override
 public void populateContextMenu(FocusListener panel, Widget listview, SelectionContext detailModelContext, SelectionTarget selector) {
   // The selector must be a SceneSelectionTarget. Its track group and chosen scenes, plus every
   // scene of the document's root track group, feed SceneMenuFactory; those items come first, then
   // a separator, then the inherited menu.
   final SceneSelectionTarget sceneTarget = (SceneSelectionTarget) selector;
   panel.addItems(SceneMenuFactory.createItems(panel, sceneTarget.getTrackGroup(), sceneTarget.getSelectedScenes(),
           detailModelContext.getDocument().getRootTrackGroup().getScenes(), true));
   panel.addSeparator();
   super.populateContextMenu(panel, listview, detailModelContext, selector);
 }
}
