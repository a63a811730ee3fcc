package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.ramona.core.ChangeDetails;
import com.drarovan.ramona.core.ChangeEvent;
import com.drarovan.ramona.core.ContextHandle;
import com.drarovan.ramona.core.ModelListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BankItemTarget;
import unnamed.Listener;

/**
 * The row of items a bank of an extension scrolls through (devices of a chain, drum pads ...). While something
 * listens to it, it observes where its items come from and makes the row anew on each change, then tells its
 * listeners.
 */
public abstract class BankTarget implements BankItemTarget, Listener
{
   private final List<Listener> mListeners = new ArrayList<>();
   private List mItems = Collections.emptyList();

   /** A row of the given items, which do not change. */
   public static BankTarget create(List items)
   {
      return new BankTarget()
      {
         @Override
         protected void startObserving()
         {
         }

         @Override
         protected void stopObserving()
         {
         }

         @Override
         public List listItems()
         {
            return new ArrayList(items);
         }
      };
   }

   /** Makes the row anew after each change of a document (tracks or devices added, removed, switched off ...). */
   private final ModelListener mDocumentListener = new ModelListener()
   {
      @Override
      public void onEnter(ChangeEvent event)
      {
      }

      @Override
      public void onExit(ChangeEvent event)
      {
         eventOccurred(event);
      }

      @Override
      public void onAttach(ChangeEvent event, ChangeDetails mutation)
      {
      }

      @Override
      public void onDetach(ChangeEvent event, ChangeDetails mutation)
      {
      }

      @Override
      public void onReplace(ContextHandle updatedContext, ChangeDetails previously, ChangeDetails current)
      {
      }
   };
   private ChangeEvent mObservedChanges;

   /** Makes the row anew after each change of the document (null: of none); for {@link #startObserving()}. */
   protected void observeChangesOf(Document document)
   {
      mObservedChanges = document != null ? document.getChangeEvent() : null;
      if (mObservedChanges != null)
         mObservedChanges.addListener(mDocumentListener);
   }

   /** Stops what {@link #observeChangesOf(Document)} started; for {@link #stopObserving()}. */
   protected void stopObservingChanges()
   {
      if (mObservedChanges != null)
         mObservedChanges.removeListener(mDocumentListener);
      mObservedChanges = null;
   }

   /** Starts to listen to where the items come from. */
   protected abstract void startObserving();

   protected abstract void stopObserving();

   /** The items as they are now. */
   public abstract List listItems();

   public void addListener(Listener listener)
   {
      mListeners.add(listener);
      if (mListeners.size() == 1)
      {
         startObserving();
         mItems = listItems();
      }
   }

   public void removeListener(Listener listener)
   {
      mListeners.remove(listener);
      if (mListeners.isEmpty())
      {
         stopObserving();
         mItems = Collections.emptyList();
      }
   }

   @Override
   public void eventOccurred(Object event)
   {
      mItems = listItems();
      for (Listener listener : new ArrayList<>(mListeners))
         listener.eventOccurred(this);
   }

   @Override
   public int size()
   {
      return mListeners.isEmpty() ? listItems().size() : mItems.size();
   }

   @Override
   public Object get(int index)
   {
      return mListeners.isEmpty() ? listItems().get(index) : mItems.get(index);
   }
}
