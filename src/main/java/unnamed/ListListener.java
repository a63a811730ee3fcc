package unnamed;

/**
 * Hears the changes of a list of the model.
 */
public interface ListListener {
   /** Items were inserted at the index. */
   void itemsInserted( Object list, int index, int count );

   /** Items at the index are about to be removed. */
   void itemsAboutToBeRemoved( Object list, int index, int count );
}
