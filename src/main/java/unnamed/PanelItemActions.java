package unnamed;

/** The actions of the panel editor on the selected panel items: replacing, wrapping and unwrapping them. */
public interface PanelItemActions {
   void replaceWithBox();

   void replaceWithGrid();

   void replaceWithMenu();

   void makeRoot();

   void unwrap();

   void wrapInBox();

   void wrapInStack();

   void wrapInClickable();

   void wrapInColoriding();
}
