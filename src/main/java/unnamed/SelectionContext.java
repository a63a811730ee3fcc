package unnamed;

import java.util.List;

/** Where a context menu of a selection was opened: the document, the selected items and the item in focus. */
public interface SelectionContext {
   /** Selected items. */
   interface Items {
      int getCount();

      List getItems();
   }

   /** The item in focus, holding a value of the document. */
   interface Item {
      Object getValue();
   }

   Project2 getDocument();

   Items getSelection();

   /** The selected tracks and other channels. */
   Items getChannelSelection();

   Item getFocusedItem();
}
