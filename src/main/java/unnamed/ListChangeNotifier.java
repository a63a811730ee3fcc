/*
 * Holds a lazily created list of listeners for one list-like owner and passes insert, remove and
 * change notifications on to them. Listeners are told right after they are added and right before
 * they are removed. The list goes back to null once it empties. Each notify method asserts that
 * the range lies within the owner's current item count, then walks a snapshot array so that
 * callbacks may add or remove listeners safely.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ListChangeNotifier
{
   public void addListener( final BankItemTarget owner, final ListChangeListener listener )
   {
      // Null listeners and duplicates are rejected only by these assertions. With assertions off,
      // a duplicate is stored twice and receives each notification twice.
      assert AssertHelper.check( listener != null );
      assert AssertHelper.check( this.listeners == null || !ListDiff.contains(
         this.listeners, listener ) );

      if( this.listeners == null )
      {
         // The list is created on the first add, so an owner that never gets a listener allocates
         // nothing.
         this.listeners = new ArrayList( 4 );
      }

      this.listeners.add( listener );
      // The callback comes after the add, so the listener is already registered when it runs.
      listener.addedAsListenerTo( owner );
   }

   public void removeListener( final BankItemTarget owner, final ListChangeListener listener )
   {
      assert AssertHelper.check( listener != null );
      assert AssertHelper.check( this.listeners != null && ListDiff.contains(
         this.listeners, listener ) );

      // The listener is told before it leaves the list. When assertions are off and it was never
      // added, it is still told, but the list is left unchanged.
      listener.aboutToRemoveAsListenerFrom( owner );

      if( this.listeners != null )
      {
         ListDiff.remove( this.listeners, listener );

         // Going back to null makes an emptied notifier match one that was never used, and the
         // next add allocates a fresh list.
         if( this.listeners.isEmpty() )
         {
            this.listeners = null;
         }
      }
   }

   public void notifyItemsInserted( final BankItemTarget owner, final int index, final int count )
   {
      assert AssertHelper.check( owner != null );
      assert AssertHelper.check( index >= 0 );
      assert AssertHelper.check( count >= 1 );
      // The range must fit inside the owner's current items. With 5 items, index 3 and count 2
      // pass (3 + 2 = 5), while index 4 and count 2 fail.
      assert AssertHelper.check( index + count <= owner.getItemCount() );

      if( this.listeners != null && !this.listeners.isEmpty() )
      {
         // Iterating over a copy means a listener that removes itself or another listener during
         // the callback cannot disturb the loop. Removed listeners still get this round of calls.
         final ListChangeListener[] list = (ListChangeListener[]) this.listeners
            .toArray( new ListChangeListener[this.listeners.size()] );
         for( final ListChangeListener listener : list )
         {
            listener.insertedItems( owner, index, count );
         }
      }
   }

   /**
    * The range is checked against the current item count, so the items being removed must still be
    * present when this is called.
    */
   public void notifyItemsAboutToBeRemoved( final BankItemTarget owner, final int index,
                                            final int count )
   {
      assert AssertHelper.check( owner != null );
      assert AssertHelper.check( index >= 0 );
      assert AssertHelper.check( count >= 1 );
      assert AssertHelper.check( index + count <= owner.getItemCount() );

      if( this.listeners != null && !this.listeners.isEmpty() )
      {
         final ListChangeListener[] list = (ListChangeListener[]) this.listeners
            .toArray( new ListChangeListener[this.listeners.size()] );
         for( final ListChangeListener listener : list )
         {
            listener.aboutToRemoveItems( owner, index, count );
         }
      }
   }

   /**
    * Sent before the items in the range change, with the same range rules as the other
    * notifications.
    */
   public void notifyItemsAboutToChange( final BankItemTarget owner, final int index,
                                         final int count )
   {
      assert AssertHelper.check( owner != null );
      assert AssertHelper.check( index >= 0 );
      assert AssertHelper.check( count >= 1 );
      assert AssertHelper.check( index + count <= owner.getItemCount() );

      if( this.listeners != null && !this.listeners.isEmpty() )
      {
         final ListChangeListener[] list = (ListChangeListener[]) this.listeners
            .toArray( new ListChangeListener[this.listeners.size()] );
         for( final ListChangeListener listener : list )
         {
            listener.aboutToChangeItems( owner, index, count );
         }
      }
   }

   /**
    * Sent for a range that must fit inside the current item count, so it refers to items that are
    * present.
    */
   public void notifyItemsChanged( final BankItemTarget owner, final int index, final int count )
   {
      assert AssertHelper.check( owner != null );
      assert AssertHelper.check( index >= 0 );
      assert AssertHelper.check( count >= 1 );
      assert AssertHelper.check( index + count <= owner.getItemCount() );

      if( this.listeners != null && !this.listeners.isEmpty() )
      {
         final ListChangeListener[] list = (ListChangeListener[]) this.listeners
            .toArray( new ListChangeListener[this.listeners.size()] );
         for( final ListChangeListener listener : list )
         {
            listener.changedItems( owner, index, count );
         }
      }
   }

   public boolean isEmpty()
   {
      return this.listeners == null || this.listeners.isEmpty();
   }

   public int size()
   {
      return this.listeners == null ? 0 : this.listeners.size();
   }

   /**
    * This is a raw list that is null whenever there are no listeners. Subclasses reading it
    * directly must handle null.
    */
   protected List listeners;
}
